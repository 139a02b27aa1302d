/*
 * A plain TextView subclass. Every constructor stores the context, and the attribute constructors
 * call init, whose body is empty, so the view behaves exactly like a TextView.
 */
package com.calnotro.regesterchevrolet.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class HomeIconTextView extends TextView
{

    private Context mContext;

    public HomeIconTextView(Context context)
    {
        super(context);
        mContext  = context;
    }

    public HomeIconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init(context, attrs);
    }

    public HomeIconTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        init(context,attrs);
    }

    /**
     * init is public and empty, so calling it again has no effect.
     */
    public void init(Context context, AttributeSet attrs)
    {
    }
}
