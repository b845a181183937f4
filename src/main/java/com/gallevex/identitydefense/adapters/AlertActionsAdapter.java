/*
 * Shows the steps of one alert as a numbered list in which each step can be marked done or undone,
 * and sends each change to the server. setAlert must run before any tap, because it supplies both
 * the steps shown and the alert id every request needs. Binding gives each row one click handler.
 * The handler starts a complete or uncomplete call, flips the step's flag at once, and tells the
 * listener when no open step remains. The two call fields are shared between these handlers and
 * detaching, which cancels whatever request is still pending.
 */
package com.gallevex.identitydefense.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.vallero.android.secureauth.utility.Log;
import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.core.AppEntry;
import com.gallevex.identitydefense.managers.networking.restmanager.ApiClient;
import com.gallevex.identitydefense.managers.networking.restmanager.ApiClientInterface;
import com.gallevex.identitydefense.model.Alert;
import com.gallevex.identitydefense.model.AlertAction;
import com.gallevex.identitydefense.viewcontrollers.feed.ThreatTakeActionFragment;
import com.gallevex.identitydefense.viewcontrollers.login.LoginActivity;
import com.gallevex.identitydefense.widgets.HtmlHttpImageGetter;
import com.gallevex.identitydefense.widgets.HtmlTagHandler;

import java.util.ArrayList;

import retrofit2.Call;

import unnamed.CompleteAlertCallback;
import unnamed.ExceptionChecker;
import unnamed.UncompleteAlertCallback;

public class AlertActionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    /**
     * Last row inflated by onCreateViewHolder. The error snackbar uses it as its anchor, so it
     * stays null until at least one row exists.
     */
    public View rowView;
    public OnAllActionsCompletedListener listener;
    public Alert alert;
    /**
     * Each click overwrites one of these two fields, so only the most recent request of each kind
     * can still be cancelled on detach.
     */
    public Call<Alert[]> completeCall;
    public Call<Alert[]> uncompleteCall;
    /**
     * Starts empty, so getItemCount returns 0 before setAlert is called.
     */
    public ArrayList<AlertAction> actions = new ArrayList<>();
    public Activity activity;
    public ThreatTakeActionFragment fragment;

    public AlertActionsAdapter(Context context, Activity activity, ThreatTakeActionFragment fragment)
    {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        rowView = ExceptionChecker.inflate(parent, R.layout.list_item_threat_action, parent, false);

        return new ThreatAlertActionViewHolder(rowView);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position)
    {
        final ThreatAlertActionViewHolder viewHolder = (ThreatAlertActionViewHolder) holder;

        viewHolder.actionTitle.setText(actions.get(position).getTitle());
        // Step bodies are HTML. The image getter loads images into this TextView, and the tag
        // handler covers tags that fromHtml does not render itself.
        viewHolder.actionBody.setText(Html.fromHtml(actions.get(position).getBody(), new HtmlHttpImageGetter(viewHolder.actionBody), new HtmlTagHandler()));
        // Without LinkMovementMethod, links inside the HTML body would be drawn but would not
        // respond to taps.
        viewHolder.actionBody.setMovementMethod(LinkMovementMethod.getInstance());
        // Numbering starts at 1: the step at position 0 shows "1".
        viewHolder.actionNumber.setText(String.valueOf(position + 1));
        // Done steps show the undo row and open steps show the mark-done row. Only the done branch
        // sets the undo button's label.
        if (actions.get(position).isCompleted())
        {
            viewHolder.actionCompleted.setText(AppEntry.getContext().getString(R.string.threat_action_done));
            viewHolder.actionUndo.setText(AppEntry.getContext().getString(R.string.undo_button));
            viewHolder.completeLayout.setVisibility(View.GONE);
            viewHolder.markDoneLayout.setVisibility(View.VISIBLE);
        }
        else
        {
            viewHolder.actionCompleted.setText(AppEntry.getContext().getString(R.string.threat_action_i_completed));
            viewHolder.completeLayout.setVisibility(View.VISIBLE);
            viewHolder.markDoneLayout.setVisibility(View.GONE);
        }

        // One handler serves both buttons. The step's current flag, not which button was pressed,
        // decides the request, and the handler uses the position captured at bind time.
        View.OnClickListener listener = new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if (actions.get(position).isCompleted())
                {
                    // The alert id comes from setAlert, so that method must have been called
                    // before any tap.
                    String alertID = alert.getId();
                    String actionID = actions.get(position).getId();
                    // Progress is shown before the request is queued; nothing in this adapter
                    // hides it again.
                    fragment.showProgress();

                    ApiClientInterface client = ApiClient.pdrClient().create(ApiClientInterface.class);
                    uncompleteCall = client.uncompleteAlert(alertID, actionID);
                    uncompleteCall.enqueue(new UncompleteAlertCallback(AlertActionsAdapter.this));
                }
                else
                {
                    String alertID = alert.getId();
                    String actionID = actions.get(position).getId();
                    fragment.showProgress();

                    ApiClientInterface client = ApiClient.pdrClient().create(ApiClientInterface.class);
                    completeCall = client.completeAlert(alertID, actionID);
                    completeCall.enqueue(new CompleteAlertCallback(AlertActionsAdapter.this));
                }

                // These visibilities are temporary. notifyItemChanged below rebinds the row and
                // sets them again from the step's new flag.
                viewHolder.markDoneLayout.setVisibility(View.VISIBLE);
                viewHolder.completeLayout.setVisibility(View.GONE);

                // The flag flips right away, before the server answers, so the list reflects the
                // tap immediately.
                actions.get(position).setCompleted(!actions.get(position).isCompleted());
                notifyItemChanged(position);

                // Notify the listener once every action has been marked completed
                if (actions.get(position).isCompleted())
                {
                    // Example: with three steps of which two were done, marking the third leaves
                    // none open, so the loop ends with allCompleted true and the listener fires.
                    // An undo leaves the flag false and skips this check entirely.
                    boolean allCompleted = true;
                    for (AlertAction action : actions)
                    {
                        if (!action.isCompleted())
                        {
                            allCompleted = false;
                            break;
                        }
                    }

                    if (allCompleted)
                    {
                        // The listener is optional. With none set, finishing the last step only
                        // updates the list.
                        if (AlertActionsAdapter.this.listener != null)
                        {
                            AlertActionsAdapter.this.listener.onAllActionsCompleted();
                        }
                    }
                }
            }
        };

        viewHolder.actionCompleted.setOnClickListener(listener);
        viewHolder.actionUndo.setOnClickListener(listener);
    }

    @Override
    public int getItemCount()
    {
        return actions.size();
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView)
    {
        // Detaching cancels any request still in flight, since the list that started it is no
        // longer shown.
        super.onDetachedFromRecyclerView(recyclerView);

        // Each call field stays null until the first click of its kind.
        if (completeCall != null) {
            completeCall.cancel();
        }
        if (uncompleteCall != null) {
            uncompleteCall.cancel();
        }
    }

    public void setAlert(Alert alert)
    {
        this.alert = alert;

        // A new list is built from the alert's actions, so the adapter owns its list, but the step
        // objects in it are the same ones the alert returned. The whole list is then redrawn.
        actions = new ArrayList<>(alert.getActions());
        notifyDataSetChanged();
    }

    public void setListener(OnAllActionsCompletedListener listener)
    {
        this.listener = listener;
    }

    /**
     * Called from the click handler when a tap leaves every step done.
     */
    public interface OnAllActionsCompletedListener
    {
        void onAllActionsCompleted();

    }

    /**
     * ButterKnife.bind fills the fields below through the generated binding for this holder.
     */
    public class ThreatAlertActionViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.list_item_threat_action_number) public TextView actionNumber;
        @BindView(R.id.list_item_threat_action_title) public TextView actionTitle;
        @BindView(R.id.list_item_threat_action_body) public TextView actionBody;
        @BindView(R.id.threat_detail_alert_action_completed) public Button actionCompleted;
        @BindView(R.id.threat_detail_alert_action_undo) public Button actionUndo;
        @BindView(R.id.list_item_threat_action_mark_done_layout) public LinearLayout completeLayout;
        @BindView(R.id.list_item_threat_action_complete_layout) public RelativeLayout markDoneLayout;

        public ThreatAlertActionViewHolder(View view)
        {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Shows a short message anchored to rowView. Any failure while building or showing it, such as
     * rowView still being null, is caught and logged.
     */
    public final void showErrorSnackbar(String errorMessage) {
        try {
            Snackbar snackbar = Snackbar.make(rowView, errorMessage, Snackbar.LENGTH_SHORT);
            snackbar.setAction(R.string.retry, new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
            snackbar.show();
        } catch (Exception e) {
            Log.e("AlertActionsAdapter", e.getMessage());
        }
    }

    /**
     * Shows the expiry dialog. Only its OK button dismisses it; OK opens LoginActivity and
     * finishes every activity in this task's affinity.
     */
    public final void showSessionExpiredDialog() {
        // The dialog is themed and built on the activity passed to the constructor, while its
        // strings come from the application context.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AlertDialogTheme);
        builder.setCancelable(false)
                .setTitle(AppEntry.getContext().getString(R.string.token_expired_title))
                .setMessage(AppEntry.getContext().getString(R.string.token_expired_message))
                .setPositiveButton(AppEntry.getContext().getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        Intent intent = new Intent(activity, LoginActivity.class);
                        // Login is started before finishAffinity, so a screen remains once the
                        // task's other activities close.
                        activity.startActivity(intent);
                        ActivityCompat.finishAffinity(activity);
                        dialog.dismiss();
                    }
                });

        builder.show();
    }
}
