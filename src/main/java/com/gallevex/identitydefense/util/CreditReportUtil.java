/*
 * Turns a string of payment-history status codes into dated payments, one per character, starting
 * at the last-activity month and stepping one month back for each further code. An empty input, an
 * unknown character or an unmapped status makes the whole result null rather than a partial list.
 */
package com.gallevex.identitydefense.util;

import android.text.TextUtils;

import com.gallevex.identitydefense.model.CreditReportAccountPayment;
import com.gallevex.identitydefense.model.CreditReportAccountPaymentStatus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashSet;

public class CreditReportUtil {

    /**
     * Exactly these nine characters are accepted; any other, such as '1', '6' or a space, rejects
     * the whole history.
     */
    public static HashSet<Character> validStatusChars = new HashSet<Character>();
    static {
        validStatusChars.add('+');
        validStatusChars.add('-');
        validStatusChars.add('2');
        validStatusChars.add('3');
        validStatusChars.add('4');
        validStatusChars.add('5');
        validStatusChars.add('7');
        validStatusChars.add('8');
        validStatusChars.add('9');
    }

    /**
     * Public and static, and rewritten by every call: it is set true before the loop and false
     * after the first code, so it only marks the first iteration.
     */
    public static boolean firstPayment;

    public static ArrayList<CreditReportAccountPayment> paymentHistoryArray(String paymentHistoryCodes,
                                                                            Date lastActivityMonth){

        if (TextUtils.isEmpty(paymentHistoryCodes) || lastActivityMonth == null) {
            return null;
        }

        char[] paymentHistoryCodesArray = paymentHistoryCodes.toCharArray();

        ArrayList<CreditReportAccountPayment> paymentHistoryArray = new ArrayList<>();

        GregorianCalendar calendar = new GregorianCalendar();
        calendar.setTime(lastActivityMonth);
        firstPayment = true;

        for (char x : paymentHistoryCodesArray) {
            // Should check for a valid status char.
            if (!validStatusChars.contains(x)){
                return null;
            }

            Date date;
            CreditReportAccountPaymentStatus status;
            CreditReportAccountPayment payment = new CreditReportAccountPayment();

            // Adding zero months keeps the first payment on lastActivityMonth, and each later code
            // moves back one month, so "+-2" with last activity in month M yields months M, M-1
            // and M-2; Calendar may clamp the day in shorter months.
            if(firstPayment){
                calendar.add(Calendar.MONTH, 0);
                firstPayment = false;
            } else {
                calendar.add(Calendar.MONTH, -1);
            }

            Date decreasedDate = calendar.getTime();
            date = decreasedDate;
            status = CreditReportAccountPaymentStatus.getStatus(x);

            if (date == null || status == null) {
                return null;
            }

            payment.setDate(date);
            payment.setStatus(status);
            paymentHistoryArray.add(payment);
        }

        return paymentHistoryArray;
    }

}
