/*
 * Formats a number string with US comma grouping on its whole part and leaves any decimal part as
 * written.
 */
package com.calnotro.regesterchevrolet.utils;

import android.text.TextUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class NumFormatsUtils
{
    
    /**
     * The whole part must parse as a long, or NumberFormatException is thrown; for example
     * "1234567.5" gives "1,234,567.5" and ".5" gives "0.5".
     */
    public String numberWithCommas(String s_number)
    {
        DecimalFormat df = new DecimalFormat("#,##0", DecimalFormatSymbols.getInstance(Locale.US));

        String formattednumber = "";
        if(s_number.contains("."))
        {
            //If decimal point exist in text
            String s_num = s_number.replace(".", ":");
            // The -1 limit keeps an empty part after a trailing point, so "12." gives "12.".
            String[] s_arrayNum=s_num.split(":", -1);

            if (TextUtils.isEmpty(s_arrayNum[0]) ){
                s_arrayNum[0] = "0";
            }

            formattednumber = df.format(Long.parseLong(s_arrayNum[0]))+ "." + s_arrayNum[1];
        }
        else
        {
            formattednumber = df.format(Long.parseLong(s_number));
        }

        return formattednumber;
    }
}
