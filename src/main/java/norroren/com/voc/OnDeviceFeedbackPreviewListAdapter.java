/*
 * Lists JSONObject form entries as preview rows, each showing the projectId with a status suffix
 * and a colored indicator dot. getView inflates or recycles a row, keeps a ViewHolder in the
 * view's tag, then binds the item. setInstanceModel must come first, because setOptionTextView and
 * setStatusIndicator both read the stored object. Both status checks use the same defaults and
 * reading order, so the text and the dot agree on whether an entry is active.
 */
package norroren.com.voc;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import norroren.com.analyticsdk.R;

import java.util.List;

import org.json.JSONObject;

import timber.log.Timber;

import unnamed.ExceptionChecker;

public class OnDeviceFeedbackPreviewListAdapter extends ArrayAdapter {
    public OnDeviceFeedbackPreviewListAdapter(List<JSONObject> data, Context context) {


        // The layout id is passed to ArrayAdapter, but getView is overridden and inflates the
        // layout itself.
        super(context, R.layout.feedback_preview_row, data);
    }

    @Override
    public int getCount() {
        return super.getCount();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            ViewHolder holder;
            // A recycled row reuses its holder from the tag; the views are looked up again and
            // rebound on every call.
            if (convertView == null) {
                LayoutInflater inflater = LayoutInflater.from(getContext());
                convertView = inflater.inflate(R.layout.feedback_preview_row, parent, false);
                // set up viewholder
                holder = new ViewHolder();
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            if (holder != null) {
                Object instance = getItem(position);
                // ArrayAdapter is used raw, so getItem returns Object and the item is checked
                // before the cast.
                if (instance instanceof JSONObject) {
                    JSONObject jsonObject = (JSONObject) instance;
                    holder.setInstanceModel(jsonObject);
                }

                TextView textView = convertView.findViewById(R.id.feedback_preview_item_text);
                holder.setOptionTextView(textView);

                View indicatorView = convertView.findViewById(R.id.feedback_preview_item_indicator);
                holder.setStatusIndicator(indicatorView);
            }
        }catch (Exception e){
            // Any failure is logged and the row is returned bound as far as it got.
            Timber.e(ExceptionChecker.describe(e, ExceptionChecker.newBuilder("Exception creating cell ")));
        }

        return convertView;
    }

    /**
     * Holds one row's views; each setter stores its view and, once instanceModel is set, fills it.
     */
    public class ViewHolder {
        public JSONObject instanceModel;
        public TextView optionTextView;
        public View statusIndicator;

        public void setInstanceModel(JSONObject instanceModel) {
            this.instanceModel = instanceModel;
        }

        public void setOptionTextView(TextView optionTextView) {
            this.optionTextView = optionTextView;

            if(this.instanceModel != null){
                try{
                    // projectId is required: without it getInt throws, the catch below logs it,
                    // and the text is left unchanged.
                    String displayText = Integer.toString(instanceModel.getInt("projectId"));
                    String disabledText = null;
                    // Defaults count a missing flag as inactive: if "disabled" is absent both
                    // defaults stay, giving "Disabled"; if only "targetingnativeandroid" is
                    // absent, the disabled value read still counts. Example: projectId 42 with
                    // disabled false and targeting true shows "42", disabled true shows "42
                    // Disabled", disabled false and targeting false shows "42 Not enabled for
                    // Android.".
                    boolean disabled = true;
                    boolean targetedForAndroid = false;
                    try{
                        disabled = instanceModel.getBoolean("disabled");
                        targetedForAndroid = instanceModel.getBoolean("targetingnativeandroid");
                    }catch(Exception e){

                    }

                    // Disabled takes precedence over the Android targeting message.
                    if(disabled){
                        disabledText = "Disabled";
                    }else if(!targetedForAndroid){
                        disabledText = "Not enabled for Android.";
                    }

                    if(disabledText != null){
                        displayText += " " + disabledText;
                    }

                    if(displayText.equals("")){
                        Timber.e("Exception setting preview status ");
                    }

                    this.optionTextView.setText(displayText);

                }catch(Exception e){
                    Timber.e(ExceptionChecker.describe(e, ExceptionChecker.newBuilder("Exception setting preview text ")));
                }
            }
        }

        public void setStatusIndicator(View statusIndicator) {
            this.statusIndicator = statusIndicator;

            if(this.instanceModel != null){
                // Same defaults and reading order as the text, so an entry whose flags can't be
                // read gets the disabled color.
                boolean disabled = true;
                boolean targetedForAndroid = false;
                try{
                    disabled = instanceModel.getBoolean("disabled");
                    targetedForAndroid = instanceModel.getBoolean("targetingnativeandroid");
                }catch(Exception e){

                }

                try {
                    // Loads the round shape and gives it the enabled color only when the entry is
                    // both enabled and targeted for Android.
                    Drawable shape = ContextCompat.getDrawable(getContext(), R.drawable.round_button_selected);

                    int newColor = ContextCompat.getColor(getContext(), R.color.feedback_preview_indicator_enabled);;
                    if(disabled || !targetedForAndroid){
                        newColor = ContextCompat.getColor(getContext(), R.color.feedback_preview_indicator_disabled);
                    }

                    // The drawable's class decides how it is recolored; any other class keeps its
                    // own color.
                    if (shape instanceof ShapeDrawable) {
                        // cast to 'ShapeDrawable'
                        ShapeDrawable shapeDrawable = (ShapeDrawable) shape;
                        shapeDrawable.getPaint().setColor(newColor);
                    } else if (shape instanceof GradientDrawable) {
                        // cast to 'GradientDrawable'
                        GradientDrawable gradientDrawable = (GradientDrawable) shape;
                        gradientDrawable.setColor(newColor);
                    } else if (shape instanceof ColorDrawable) {
                        ColorDrawable colorDrawable = (ColorDrawable) shape;
                        colorDrawable.setColor(newColor);
                    }

                    this.statusIndicator.setBackground(shape);
                }catch (Exception e){
                    Timber.e(ExceptionChecker.describe(e, ExceptionChecker.newBuilder("Exception setting preview status ")));
                }
            }
        }
    }

}
