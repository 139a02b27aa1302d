package com.calnotro.regesterchevrolet.Widget;

import java.io.InputStream;
import java.io.OutputStream;

public class Utils {

/**
 * To copy all data from an input stream to an output stream
 * @param is input stream
 * @param os output stream
 */
    public static void CopyStream(InputStream is, OutputStream os)
    {
        // Reads at most 1024 bytes per call. Neither stream is closed here, so the caller owns
        // both.
        final int buffer_size=1024;
        try
        {
            byte[] bytes=new byte[buffer_size];
            for(;;)
            {
                
              int count=is.read(bytes, 0, buffer_size);
              if(count==-1)
                  break;
              os.write(bytes, 0, count);
            }
        }
        catch(Exception ex){
            // Checked I/O failures are rethrown unchecked, with the original exception as the
            // cause.
            throw new RuntimeException(ex);
        }
    }
}
