package com.calnotro.regesterchevrolet.listener;

/**
 * Three callbacks, given an email address, a phone number or an SMS number.
 */
public interface StaffItemClickListener {
    void onMailListener(String email);

    void onCallListener(String phone);

    void onSmsSendListener(String smsNumber);
}
