/*
 * Text strings from the meta object's ext-info entry; the generator uses ok, submit and poweredBy
 * as labels of the thank-you, submit and powered-by rows.
 */
package norroren.com.voc;

public class FeedbackMetadataExtraInfoModel {
    public String emailempty;
    public String emailvalid;
    public String npsZero;
    public String npsTen;
    public String rating;
    public String choose;
    public String left;
    public String ok;
    public String poweredBy;
    public String yourAnswer;
    public String submit;

    public String getOk() {
        return ok;
    }

    public String getPoweredBy() {
        return poweredBy;
    }

    public String getSubmit() {
        return submit;
    }
}
