/*
 * Gson target for the "meta" object; SerializedName maps the hyphenated ext-info key onto
 * ext_info.
 */
package norroren.com.voc;

import com.google.gson.annotations.SerializedName;

public class FeedbackMetadataModel {

    @SerializedName("ext-info")
    public FeedbackMetadataExtraInfoModel ext_info;

    public FeedbackMetadataExtraInfoModel getExt_info() {
        return ext_info;
    }
}
