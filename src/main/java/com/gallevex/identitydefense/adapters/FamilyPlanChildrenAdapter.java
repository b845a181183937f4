/*
 * Lists a family plan's dependent children. Each row shows an initials badge, the first name, the
 * relationship, and either an unresolved-alert count or an aged-out notice. Tapping a row's inner
 * or outer layout does one of two things. If showPopup was set at construction, it opens a popup
 * menu whose items depend on status and alert counts. Otherwise it reports the child straight to
 * the DependentChildListener. Popup choices also go to that listener, which is called without a
 * null check, so setListener must run before any tap. setChildren replaces the list and redraws,
 * and at most one popup is kept, since opening one dismisses the last.
 */
package com.gallevex.identitydefense.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amulyakhare.textdrawable.TextDrawable;
import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.core.AppEntry;
import com.gallevex.identitydefense.listeners.DependentChildListener;
import com.gallevex.identitydefense.model.Participant;
import com.gallevex.identitydefense.model.ParticipantAccountStatusType;
import com.gallevex.identitydefense.util.FormattingUtil;

import java.util.ArrayList;
import java.util.List;

import unnamed.ExceptionChecker;

public class FamilyPlanChildrenAdapter extends RecyclerView.Adapter<FamilyPlanChildrenAdapter.ChildrenViewHolder> {

    /**
     * Configured once with the resource font size, bold upper-case text and a round shape, and
     * reused for every row's badge.
     */
    public TextDrawable.IBuilder drawableBuilder;
    public List<Participant> children = new ArrayList<>();

    /**
     * Null until setListener is called; every click and menu path calls it directly.
     */
    public DependentChildListener listener;
    /**
     * Used only as the base for the themed context that the popup menu needs.
     */
    public Context context;
    /**
     * The most recently shown popup, kept so the next showPopupMenu can dismiss it before opening
     * another.
     */
    public PopupMenu popupMenu;

    /**
     * Fixed for the adapter's lifetime; it chooses between popup menus and direct listener calls.
     */
    public final boolean showPopup;

    public FamilyPlanChildrenAdapter(Context context, boolean showPopup) {
        this.context = context;
        int fontSize = AppEntry.getContext().getResources().getInteger(R.integer.initials_icon_image_font_size);
        drawableBuilder = TextDrawable.builder()
                .beginConfig()
                .fontSize(fontSize)
                .bold()
                .toUpperCase()
                .endConfig()
                .round();
        this.showPopup = showPopup;
    }

    public List<Participant> getChildren() {
        return children;
    }

    /**
     * Stores the given list itself, not a copy, and redraws every row. A null list gives zero rows
     * through getItemCount.
     */
    public void setChildren(List<Participant> children) {
        this.children = children;
        notifyDataSetChanged();
    }

    public DependentChildListener getListener() {
        return listener;
    }

    public void setListener(DependentChildListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        if (children != null) {
            return children.size();
        }

        return 0;
    }

    @Override
    public void onBindViewHolder(final ChildrenViewHolder holder, int position) {

        final Participant participant = children.get(position);
        // The initials are the first character of the first and last names, so "sam" and "ortiz"
        // give "SO". An empty name part makes substring throw.
        final String initials = participant.getName().getFirst().substring(0,1) + participant.getName().getLast().substring(0,1);
        TextDrawable drawable = drawableBuilder.build(initials.toUpperCase(), Color.GRAY);
        holder.initialsIconImageView.setImageDrawable(drawable);
        holder.initialsIconImageView.setSelected(false);

        final String name = participant.getName().getFirst();
        holder.nameTextView.setText(name);
        holder.relationshipTextView.setText(FormattingUtil.toTitleCase(participant.getRelationship()));

        // The count is followed by the plural form chosen for that quantity. For a count of 3 the
        // text is "3" plus a space plus the plural form for 3.
        if (participant.getUnresolvedAlertsCount() > 0) {
            holder.activeChildAlerts.setText(Integer.toString(participant.getUnresolvedAlertsCount()) +
                    " " + AppEntry.getContext().getResources().getQuantityString(R.plurals.dashboard_tile_alerts_desc_label,
                    participant.getUnresolvedAlertsCount()));
            holder.activeChildAlerts.setVisibility(View.VISIBLE);
        } else {
            // The else branch is needed so a recycled row does not keep its previous child's count
            // visible.
            holder.activeChildAlerts.setVisibility(View.INVISIBLE);
        }

        // This runs after the alert block, so for an aged-out child the notice replaces any count
        // text and shows even when there are no alerts.
        if (participant.getStatus() == ParticipantAccountStatusType.AGED_OUT) {
            holder.activeChildAlerts.setText(AppEntry.getContext().getResources().getString(R.string.alert_aged_out_text));
            holder.activeChildAlerts.setVisibility(View.VISIBLE);
        }

        // The inner and outer layouts get the same handler, so a tap on either area behaves alike.
        // The handler is replaced on every bind, so a recycled row always acts on its current
        // participant.
        holder.innerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowPopup()) {
                    showPopupMenu(holder, participant);
                } else {
                    listener.onDependentChildClicked(participant);
                }
            }
        });

        holder.outerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowPopup()) {
                    showPopupMenu(holder, participant);
                } else {
                    listener.onDependentChildClicked(participant);
                }
            }
        });
    }

    public boolean isShowPopup() {
        return showPopup;
    }

    /**
     * Builds a new popup for the tapped row each time. The menu resource and the handled item ids
     * are chosen by status first, then by whether the child has any alerts. Every handler returns
     * true, including for ids it does not handle.
     */
    public final void showPopupMenu(final ChildrenViewHolder holder, final Participant participant) {
        // Wrapping the adapter's context applies the PopupMenu style to the menu's theme.
        Context contextThemeWrapper = new ContextThemeWrapper(context, R.style.PopupMenu);
        // Dismissing the previous popup keeps at most one open when rows are tapped in quick
        // succession.
        if (popupMenu != null) {
            popupMenu.dismiss();
        }
        // Anchored to the whole row view and centred horizontally on it.
        popupMenu = new PopupMenu(contextThemeWrapper, holder.itemView, Gravity.CENTER_HORIZONTAL, 0, R.style.PopupMenu);
        // An aged-out child gets a menu where only the remove item is handled, whatever its alert
        // counts.
        if (participant.getStatus() == ParticipantAccountStatusType.AGED_OUT) {
            popupMenu.inflate(R.menu.menu_child_popup_menu_aged_out);
            popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem menuItem) {
                    switch (menuItem.getItemId()) {
                        case R.id.menu_family_plan_remove_child:
                            listener.onDependendtChildRemoveClicked(participant);
                            break;
                        default:
                            break;
                    }
                    return true;
                }
            });
        } else {
            // Any alert, resolved or unresolved, gives the full menu with alerts, dark web and
            // remove. A child with no alerts at all gets the menu without the alerts item, so a
            // child with 0 unresolved and 2 resolved alerts still gets the full menu.
            if (participant.getUnresolvedAlertsCount() > 0 || participant.getResolvedAlertsCount() > 0) {
                popupMenu.inflate(R.menu.menu_family_plan_child_popup_menu);
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {
                        switch (menuItem.getItemId()) {
                            case R.id.menu_family_plan_child_alerts:
                                listener.onDependentChildAlertsClicked(participant);
                                break;
                            case R.id.menu_family_plan_child_darkweb:
                                listener.onDependentChildDarkwebClicked(participant);
                                break;
                            case R.id.menu_family_plan_remove_child:
                                listener.onDependendtChildRemoveClicked(participant);
                                break;
                            default:
                                break;
                        }
                        return true;
                    }
                });
            } else {
                popupMenu.inflate(R.menu.menu_child_popup_menu_no_alerts);
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {
                        switch (menuItem.getItemId()) {
                            case R.id.menu_family_plan_child_darkweb:
                                listener.onDependentChildDarkwebClicked(participant);
                                break;
                            case R.id.menu_family_plan_remove_child:
                                listener.onDependendtChildRemoveClicked(participant);
                                break;
                            default:
                                break;
                        }
                        return true;
                    }
                });
            }
        }
        // The menu is shown only after its items and click handler are in place.
        popupMenu.show();
    }

    @Override
    public ChildrenViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates a row from list_item_children; the holder constructor binds its fields.
        View view = ExceptionChecker.inflate(parent, R.layout.list_item_children, parent, false);
        return new ChildrenViewHolder(view);
    }


    public class ChildrenViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.children_layout) public RelativeLayout mainLayout;

        @BindView(R.id.children_outer_layout) public RelativeLayout outerLayout;
        @BindView(R.id.child_inner_layout) public RelativeLayout innerLayout;

        @BindView(R.id.child_initials_icon_iv) public ImageView initialsIconImageView;
        @BindView(R.id.child_name_tv) public TextView nameTextView;
        @BindView(R.id.child_relationship_tv) public TextView relationshipTextView;

        @BindView(R.id.child_alerts_tv) public TextView activeChildAlerts;

        public ChildrenViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }




}
