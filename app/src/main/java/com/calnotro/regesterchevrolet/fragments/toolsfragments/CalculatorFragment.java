/*
 * Loan payment calculator screen. When the calculate button is pressed it hides the keyboard and
 * checks the six inputs in a fixed order. It then rewrites them with currency and percent signs,
 * parses them into fields, and writes a monthly payment and a 26-per-year payment into two output
 * fields. State moves through instance fields: showErrorMessage sets errorText and
 * showInvalidDataMessage reads it. The check methods adjust principal, downpayResult and dtCheck,
 * and finalCalculation uses them only while dtCheck is 0. Focus handlers tidy each field's text
 * when it loses focus, so stripping the comma, dollar and percentage strings gets back a parseable
 * number.
 */
package com.calnotro.regesterchevrolet.fragments.toolsfragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import com.calnotro.regesterchevrolet.R;
import com.calnotro.regesterchevrolet.marketing.DealershipApplication;
import com.calnotro.regesterchevrolet.utils.NumFormatsUtils;
import com.calnotro.regesterchevrolet.views.ButtonView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Serves as its own click listener for the calculate button and as a focus listener that
 * dispatches by view id.
 */
public class CalculatorFragment extends Fragment implements View.OnFocusChangeListener, View.OnClickListener {
    private View rootView;
    private Activity activity;
    private Context mContext;
    private EditText amount, period, downpay, interest, hst, tradein, monthly, weekly;
    /**
     * Filled from the inputs by showInvalidDataMessage on each calculation; interestVal holds a
     * fraction (6 becomes 0.06), while hstVal stays a plain percent number.
     */
    private double amountVal, interestVal, downPayVal, tradeInValue, hstVal;
    private float periodVal;
    private ButtonView calculateBtn;
    private ScrollView toolsCalcScrollView;
    /**
     * principal starts as the loan amount and is lowered by the trade-in; downpayResult is the
     * monthly share of the down payment, which is subtracted from monthResult.
     */
    private double monthResult = 0.00, weekResult = 0.00, principal, downpayResult = 0.00;
    private TextInputLayout amoutnError, periodError, downpayError, interestError, tradeinError, hstError;
    /**
     * Empty when the last validation passed; otherwise it holds the toast text for the first
     * missing field.
     */
    private String errorText = "";
    private NumFormatsUtils numFormat;
    public static Fragment createInstance() {
        Fragment fragment = new CalculatorFragment();
        return fragment;
    }
    // 0 while the entered values are consistent, 1 once a validation check has failed
    private int dtCheck = 0;
    RelativeLayout root;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.calculator, container, false);
        activity = getActivity();
        mContext = activity.getApplicationContext();
        getActivity().setTitle(getResources().getString(R.string.calculator));
        DealershipApplication.firebaseAnalytics(activity,"Calculator Screen");
        initview();
        return rootView;
    }

    /**
     * Binds every view field used by the handlers, so it must run before any click or focus
     * callback; it ends by hiding all error labels.
     */
    private void initview() {
        root = (RelativeLayout)rootView.findViewById(R.id.CalculatorRootLayout);
        amoutnError = (TextInputLayout) rootView.findViewById(R.id.make_layout);
        periodError = (TextInputLayout) rootView.findViewById(R.id.period_layout);
        downpayError = (TextInputLayout) rootView.findViewById(R.id.loandown_layout);
        interestError = (TextInputLayout) rootView.findViewById(R.id.interest_layout);
        tradeinError = (TextInputLayout) rootView.findViewById(R.id.tradeIn_layout);
        hstError = (TextInputLayout) rootView.findViewById(R.id.hst_layout);
        amount = (EditText) rootView.findViewById(R.id.amount);
        period = (EditText) rootView.findViewById(R.id.period);
        downpay = (EditText) rootView.findViewById(R.id.downpay);
        interest = (EditText) rootView.findViewById(R.id.interest);
        hst = (EditText) rootView.findViewById(R.id.hst);
        tradein = (EditText) rootView.findViewById(R.id.tradein);
        monthly = (EditText) rootView.findViewById(R.id.monthly);
        weekly = (EditText) rootView.findViewById(R.id.weekly);
        calculateBtn = (ButtonView) rootView.findViewById(R.id.calculate);
        calculateBtn.setOnClickListener(this);
        toolsCalcScrollView = (ScrollView) rootView.findViewById(R.id.toolsCalcFormL);
        numFormat = new NumFormatsUtils();
        setErrorEnableFalse();
    }

    /**
     * Hides all six error labels; it is called before each validation and calculation so that only
     * the latest problem shows.
     */
    private void setErrorEnableFalse() {
        amoutnError.setErrorEnabled(false);
        periodError.setErrorEnabled(false);
        downpayError.setErrorEnabled(false);
        interestError.setErrorEnabled(false);
        tradeinError.setErrorEnabled(false);
        hstError.setErrorEnabled(false);
    }

    /**
     * Checks the fields top to bottom and stops at the first empty one, flagging only that field
     * and focusing it. Amounts are stripped of the comma and dollar strings and percentages of the
     * percentage string, so a field holding only a sign counts as empty.
     */
    private  void showErrorMessage(){
        setErrorEnableFalse();
        String amountVaue = amount.getText().toString()
                .replace(getResources().getString(R.string.comma),"").
                        replace(getResources().getString(R.string.doller),"");
        String periodValue = period.getText().toString();
        String dowpayValue = downpay.getText().toString()
                .replace(getResources().getString(R.string.comma),"").
                        replace(getResources().getString(R.string.doller),"");
        String tradinValue = tradein.getText().toString()
                .replace(getResources().getString(R.string.comma),"").
                        replace(getResources().getString(R.string.doller),"");
        String interstVlaue = interest.getText().toString()
                .replace(getResources().getString(R.string.percentage),"");
        String hstValue = hst.getText().toString()
                .replace(getResources().getString(R.string.percentage),"");
        if (TextUtils.isEmpty(amountVaue)) {
            amoutnError.setErrorEnabled(true);
            amoutnError.setError(getResources().getString(R.string.loan_amount));
            errorText = "Please Enter the Loan Amount!";
            amoutnError.requestFocus();

        } else
        if (TextUtils.isEmpty(periodValue) || periodValue.equals(getResources().getString(R.string.dot))
                || periodValue.equals(getResources().getString(R.string.zero))){
            // The term is also rejected when it is exactly the dot or zero string, because it
            // later divides the principal and sets the exponent.
            periodError.setErrorEnabled(true);
            periodError.setError(getResources().getString(R.string.loan_period));
            errorText = "Loan Term cannot be empty or zero!";
            periodError.requestFocus();
        }else
        if (TextUtils.isEmpty(dowpayValue)) {
            downpayError.setErrorEnabled(true);
            downpayError.setError(getResources().getString(R.string.loan_downpay));
            errorText = "Please Enter the down payment!";
            downpayError.requestFocus();
        }
        else
        if (TextUtils.isEmpty(tradinValue)) {
            tradeinError.setErrorEnabled(true);
            tradeinError.setError(getResources().getString(R.string.loan_tradein));
            errorText = "Please Enter the Trade In Amount!";
            tradeinError.requestFocus();
        }
        else
        if (TextUtils.isEmpty(interstVlaue)) {
            interestError.setErrorEnabled(true);
            interestError.setError(getResources().getString(R.string.interest));
            errorText = "Please Enter the percentage value of interest!";
            interestError.requestFocus();
        }
        else
        if (TextUtils.isEmpty(hstValue)) {
            hstError.setErrorEnabled(true);
            hstError.setError(getResources().getString(R.string.hst));
            errorText = "Please Enter the percentage value of tax";
            hstError.requestFocus();
        }
        else {
            // An empty errorText tells showInvalidDataMessage to go ahead with the calculation.
            errorText = "";
        }
    }

    /**
     * Runs the calculation only when errorText is empty; otherwise it shows errorText as a toast.
     * It first rewrites the amount fields as the dollar string plus grouped digits, appends the
     * percentage string to interest once, then parses the stripped text back.
     */
    private void showInvalidDataMessage(){
        if (TextUtils.isEmpty(errorText)) {
            try {
                amount.setText(getResources().getString(R.string.doller)+
                        numFormat.numberWithCommas(amount.getText().toString().
                                replace(getResources().getString(R.string.comma), "").
                                replace(getResources().getString(R.string.doller), "")));
                downpay.setText(getResources().getString(R.string.doller)+
                        numFormat.numberWithCommas(downpay.getText().toString().
                                replace(getResources().getString(R.string.comma), "").
                                replace(getResources().getString(R.string.doller), "")));

                tradein.setText(getResources().getString(R.string.doller)+
                        numFormat.numberWithCommas(tradein.getText().toString().
                                replace(getResources().getString(R.string.comma), "").
                                replace(getResources().getString(R.string.doller), "")));
                interest.setText(interest.getText().toString().
                        replace(getResources().getString(R.string.percentage), "")+
                        getResources().getString(R.string.percentage));
                amountVal = Double.parseDouble(amount.getText().toString()
                        .replace(getResources().getString(R.string.comma), "")
                        .replace(getResources().getString(R.string.doller), ""));
                // Dividing by 100 turns the percent entry into a rate: 6 becomes 0.06.
                interestVal = Double.parseDouble(interest.getText().toString()
                        .replace(getResources().getString(R.string.percentage), ""))/100;
                // The term is parsed as entered, with nothing stripped; text that does not parse
                // ends in the catch below.
                periodVal = Float.parseFloat(period.getText().toString());
                hstVal = Double.parseDouble(hst.getText().toString()
                        .replace(getResources().getString(R.string.percentage), ""));
                downPayVal = Double.parseDouble(downpay.getText().toString()
                        .replace(getResources().getString(R.string.comma), "")
                        .replace(getResources().getString(R.string.doller), ""));
                tradeInValue = Double.parseDouble(tradein.getText().toString()
                        .replace(getResources().getString(R.string.comma), "")
                        .replace(getResources().getString(R.string.doller), ""));
                // Both are reset on every click so an earlier trade-in subtraction or failure flag
                // does not carry over. The three checks must run in this order, because the
                // trade-in check and the combined check act on the dtCheck set before them.
                principal = amountVal;
                dtCheck = 0;
                checkDownPaymentGreaterToAmount();
                checkTradeInGreaterToAmount();
                addDownPaymentAndTradeinGreaterToAmount();
                finalCalculation(dtCheck);

            } catch (NumberFormatException NFE) {
                // An unparseable field stops the calculation here; it is only logged, and the
                // output fields keep their previous text.
                Log.i("NumberFormatException", "" + NFE);
            }
        }else{
            Toast.makeText(mContext,errorText,Toast.LENGTH_SHORT).show();
        }
    }

    // Raises a to the power b by recursive halving of the exponent
    public static double hoch(double a, float b) {
        // Base case that ends the halving recursion.
        if (b == 0) {
            return 1;
        }
        // The int cast halves the exponent toward zero, and the sign of b % 2 decides whether to
        // multiply or divide by a once more. Example with a=2, b=-3: hoch(2,-1) gives 1*1/2 = 0.5,
        // then 0.5*0.5/2 = 0.125, which is 2^-3.
        double res = hoch(a, (int) (b / 2));

        if ((b % 2) < 0) {
            return res * res / a;
        } else if ((b % 2) > 0) {
            return res * res * a;
        } else {
            return res * res;
        }
    }

    /**
     * Runs after the separate checks and only if neither of them failed. It flags a failure when
     * down payment plus trade-in exceed the amount, for example 6000 + 5000 against 10000; a sum
     * equal to the amount passes.
     */
    private void addDownPaymentAndTradeinGreaterToAmount() {
        if(!TextUtils.isEmpty(Double.toString(downPayVal)) && !TextUtils.isEmpty(Double.toString(tradeInValue))){
            if (dtCheck==0){
                if ((downPayVal+tradeInValue)>amountVal){
                    dtCheck = 1;
                    DealershipApplication.showSnackBar(mContext,root,getResources().getString(R.string.downpay_tradein_error));
                }
            }
        }
    }

    /**
     * Requires the down payment to be below the amount; an equal value fails. At zero interest it
     * spreads the down payment evenly over the term (1200 over 12 gives 100), and a NaN from 0/0
     * becomes 0. Otherwise it applies finalCalculation's amortization formula to the down payment
     * less hstVal. On failure it sets dtCheck and shows a snackbar.
     */
    private void checkDownPaymentGreaterToAmount() {
        if(!TextUtils.isEmpty(Double.toString(downPayVal))){
            if (downPayVal<amountVal){
                if (Math.abs(interestVal) <= 0.0) {
                    downpayResult = (downPayVal / periodVal);
                    if (Double.isNaN(downpayResult)) {
                        downpayResult = 0;
                    }
                } else {
                    downpayResult = (((downPayVal-hstVal) * (interestVal / 12)) / (1 - hoch((interestVal / 12) + 1, -periodVal)));
                }
            }else {
                dtCheck = 1;
                DealershipApplication.showSnackBar(mContext,root,getResources().getString(R.string.loan_downpay_error));
            }
        }
    }

    /**
     * Only when no earlier check failed, it subtracts the trade-in from principal if the trade-in
     * is below the amount. A trade-in equal to or above the amount sets dtCheck to 1. So does an
     * earlier failure, and both also show the trade-in snackbar.
     */
    private void checkTradeInGreaterToAmount() {
        if(!TextUtils.isEmpty(Double.toString(tradeInValue))){
            if (dtCheck == 0){
                if (tradeInValue<amountVal){
                    principal = principal-tradeInValue;
                }else {
                    dtCheck = 1;
                    DealershipApplication.showSnackBar(mContext,root,getResources().getString(R.string.loan_tradein_error));
                }
            }else {
                dtCheck = 1;
                DealershipApplication.showSnackBar(mContext,root,getResources().getString(R.string.loan_tradein_error));
                return;
            }
        }
    }

    /**
     * Produces output only when dtCheckValue is 0. The monthly payment is principal divided by the
     * term at zero interest. Otherwise it is (principal - hstVal) * r / (1 - (1 + r)^-n), where r
     * is the annual rate over 12 and n is the term. The down payment's monthly share is then
     * subtracted and the tax percent added on top.
     */
    private void finalCalculation(int dtCheckValue) {
        setErrorEnableFalse();
        if ( dtCheckValue == 0){
            if (Math.abs(interestVal) <= 0.0) {
                // Example: 12000 over 12 months with zero interest gives 1000 a month.
                monthResult = principal / periodVal;
            } else {
                monthResult = ((principal-hstVal) * (interestVal / 12)) / (1 - hoch((interestVal / 12) + 1,-periodVal));
            }
            monthResult = monthResult-downpayResult;
            // hstVal is a percent, so 13 adds 13 percent: 1000 becomes 1130.
            monthResult = monthResult+(hstVal/100)*monthResult;
            // Twelve monthly payments are spread over 26 periods a year: 1000 a month gives
            // 461.538..., which rounds to 461.54.
            weekResult = (12*monthResult)/26;
            // The rounded value's dot string is swapped for ':' so split can separate the whole
            // part from the fraction for separate formatting.
            String monthly = String.valueOf(roundTwoDecimals(monthResult)).replace(getResources().getString(R.string.dot), ":");
            String weekly = String.valueOf(roundTwoDecimals(weekResult)).replace(getResources().getString(R.string.dot), ":");
            String[] monthlysplitValue = monthly.split(":");
            String[] weeklySplitValue = weekly.split(":");
            // Posted so the scroll runs after layout, bringing the result fields into view.
            toolsCalcScrollView.post(new Runnable() {
                @Override
                public void run() {
                    toolsCalcScrollView.fullScroll(View.FOCUS_DOWN);
                }
            });
            // Pads a one-digit fraction: 1000.0 prints as "1000.0", whose fraction becomes "00",
            // and 461.5 becomes "50".
            if (monthlysplitValue.length>1){
                if (monthlysplitValue[1].length()== 1){
                    monthlysplitValue[1] = monthlysplitValue[1] + getResources().getString(R.string.zero);
                }
            }
            if (weeklySplitValue.length>1) {
                if (weeklySplitValue[1].length() == 1) {
                    weeklySplitValue[1] = weeklySplitValue[1] + getResources().getString(R.string.zero);
                }
            }
            setMonthlyValue(monthlysplitValue);
            setWeekelyAmount(weeklySplitValue);
        }
    }
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Dispatches by view id; any view not listed, including the hst field, goes to the hst
        // handler.
        switch (v.getId()){
            case R.id.amount:
                getAmoutFocus(hasFocus);
                break;
            case R.id.period:
                getPeriodFocus();
                break;
            case R.id.downpay:
                getDownPay(hasFocus);
                break;
            case R.id.interest:
                getInterestFocus(hasFocus);
                break;
            case R.id.tradein:
                getTradeInFocus(hasFocus);
                break;
            default:
                getHstFocus(hasFocus);
                break;
        }
    }

    /**
     * Groups the whole part through numberWithCommas unless it equals the zero string with or
     * without a minus sign, in which case it is written as is. It reads a fraction part at index
     * 1.
     */
    private void setMonthlyValue(String[] monthlysplitValue) {
        if (monthlysplitValue[0].replace("-","").equals(getResources().getString(R.string.zero))){
            monthly.setText(getResources().getString(R.string.doller)+
                    monthlysplitValue[0] + getResources().getString(R.string.dot) + monthlysplitValue[1]);
        }else {
            monthly.setText(getResources().getString(R.string.doller)+
                    numFormat.numberWithCommas(monthlysplitValue[0])
                            + getResources().getString(R.string.dot) + monthlysplitValue[1]);
        }
    }

    /**
     * Formats the weekly output the same way setMonthlyValue formats the monthly one.
     */
    private void setWeekelyAmount(String[] weeklysplitValue) {
        if (weeklysplitValue[0].replace("-","").equals(getResources().getString(R.string.zero))){
            weekly.setText(getResources().getString(R.string.doller)+
                    weeklysplitValue[0] + getResources().getString(R.string.dot) + weeklysplitValue[1]);
        }else {
            weekly.setText(getResources().getString(R.string.doller)+
                    numFormat.numberWithCommas(weeklysplitValue[0])
                            + getResources().getString(R.string.dot) + weeklysplitValue[1]);
        }
    }

    /**
     * Hides the amount error once any text exists. When focus is lost, a non-empty amount is
     * rewritten as the dollar string plus grouped digits. A field left holding only the dollar or
     * dot string is cleared, so validation treats it as empty.
     */
    private void getAmoutFocus(boolean hasFocus) {
        if(amount.getText().length() > 0){
            amoutnError.setErrorEnabled(false);
        }
        if (!hasFocus) {
            if (!TextUtils.isEmpty(amount.getText().toString().
                    replace(getResources().getString(R.string.comma), "").
                    replace(getResources().getString(R.string.doller), "")) &&
                    !amount.getText().toString().
                            equals(getResources().getString(R.string.dot))) {
                amount.setText(getResources().getString(R.string.doller)+
                        numFormat.numberWithCommas(amount.getText().toString().
                                replace(getResources().getString(R.string.comma), "").
                                replace(getResources().getString(R.string.doller), "")));
            }
        }
        if (!hasFocus) {
            if (amount.getText().toString().
                    equals(getResources().getString(R.string.doller)) ||
                    amount.getText().toString().
                            equals(getResources().getString(R.string.dot)))
            {
                amount.setText("");
            }
        }
    }

    /**
     * Handles focus loss for the down payment the same way as for the amount field.
     */
    private void getDownPay(boolean hasFocus) {
        if(downpay.getText().length() > 0){
            downpayError.setErrorEnabled(false);
        }
        if (!hasFocus) {
            if (!TextUtils.isEmpty(downpay.getText().toString().
                    replace(getResources().getString(R.string.comma), "").
                    replace(getResources().getString(R.string.doller), "")) &&
                    !downpay.getText().toString().
                            equals(getResources().getString(R.string.dot))) {
                downpay.setText(getResources().getString(R.string.doller)+
                        numFormat.numberWithCommas(downpay.getText().toString().
                                replace(getResources().getString(R.string.comma), "").
                                replace(getResources().getString(R.string.doller), "")));
            }
        }
        if (!hasFocus) {
            if (downpay.getText().toString().
                    equals(getResources().getString(R.string.doller)) ||
                    downpay.getText().toString().
                            equals(getResources().getString(R.string.dot)))
            {
                downpay.setText("");
            }
        }
    }
    /**
     * Handles focus loss for the trade-in the same way as for the amount field.
     */
    private void getTradeInFocus(boolean hasFocus) {
        if(tradein.getText().length() > 0){
            tradeinError.setErrorEnabled(false);
        }
        if (!hasFocus) {
            if (!TextUtils.isEmpty(tradein.getText().toString().
                    replace(getResources().getString(R.string.comma), "").
                    replace(getResources().getString(R.string.doller), "")) &&
                    !tradein.getText().toString().
                            equals(getResources().getString(R.string.dot))) {
                tradein.setText(getResources().getString(R.string.doller)+
                        numFormat.numberWithCommas(tradein.getText().toString().
                                replace(getResources().getString(R.string.comma), "").
                                replace(getResources().getString(R.string.doller), "")));
            }
        }
        if (!hasFocus) {
            if (tradein.getText().toString().
                    equals(getResources().getString(R.string.doller)) ||
                    tradein.getText().toString().
                            equals(getResources().getString(R.string.dot)))
            {
                tradein.setText("");
            }
        }
    }

    /**
     * Strips the percentage string and appends it again on focus loss, so repeated focus changes
     * never double it. A field left holding only the percentage or dot string is cleared.
     */
    private void getInterestFocus(boolean hasFocus) {
        if(interest.getText().length() > 0){
            interestError.setErrorEnabled(false);
        }
        if (!hasFocus) {
            if (!TextUtils.isEmpty(interest.getText().toString().
                    replace(getResources().getString(R.string.percentage), "")) &&
                    !interest.getText().toString().
                            equals(getResources().getString(R.string.dot))) {
                interest.setText(interest.getText().toString().
                        replace(getResources().getString(R.string.percentage), "") + getResources().getString(R.string.percentage));
            }
        }
        if (!hasFocus) {
            if (interest.getText().toString().
                    equals(getResources().getString(R.string.percentage)) ||
                    interest.getText().toString().
                            equals(getResources().getString(R.string.dot)))
            {
                interest.setText("");
            }
        }
    }
    /**
     * The term field only has its error hidden; its text is not reformatted.
     */
    private void getPeriodFocus() {
        if(period.getText().length() > 0){
            periodError.setErrorEnabled(false);
        }
    }
    /**
     * Handles the tax field like the interest field: the percentage string is appended once, and a
     * lone percentage or dot string is cleared.
     */
    private void getHstFocus(boolean hasFocus) {
        if(hst.getText().length() > 0){
            hstError.setErrorEnabled(false);
        }
        if (!hasFocus) {
            if (!TextUtils.isEmpty(hst.getText().toString().
                    replace(getResources().getString(R.string.percentage), "")) &&
                    !hst.getText().toString().
                            equals(getResources().getString(R.string.dot))) {
                hst.setText(hst.getText().toString().
                        replace(getResources().getString(R.string.percentage), "") + getResources().getString(R.string.percentage));
            }
        }
        if (!hasFocus) {
            if (hst.getText().toString().
                    equals(getResources().getString(R.string.percentage)) ||
                    hst.getText().toString().
                            equals(getResources().getString(R.string.dot)))
            {
                hst.setText("");
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Order matters: showErrorMessage sets errorText, and showInvalidDataMessage reads it to
        // choose between calculating and showing a toast.
        closeKeyboard();
        showErrorMessage();
        showInvalidDataMessage();

    }

    /**
     * getCurrentFocus returns null when no view has focus; the resulting exception is caught and
     * only logged.
     */
    private void closeKeyboard() {
        try {
            InputMethodManager inputManager = (InputMethodManager)
                    mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            Log.i("", "" + e);
        }
    }
    /**
     * Rounds to at most two decimals using DecimalFormat's default half-even mode. US symbols keep
     * '.' as the separator so Double.valueOf can parse the text under any device locale. Trailing
     * zeros are dropped, so 461.50 comes back as 461.5.
     */
    double roundTwoDecimals(double d) {
        DecimalFormat twoDForm = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
        return Double.valueOf(twoDForm.format(d));
    }
}
