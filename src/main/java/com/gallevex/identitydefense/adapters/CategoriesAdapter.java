/*
 * Feeds a RecyclerView one row per QuestionGroup, showing its name, an icon picked from the group
 * id and a badge when questions remain unanswered. The owner supplies the list through
 * setCategoriesList and a CategoryOnClickListener through setCategoryOnClickListener.
 * onCreateViewHolder inflates list_item_categories into a CategoryViewHolder, and onBindViewHolder
 * fills that holder from the list entry at its position. A tap on a row hands the matching group
 * to the listener.
 */
package com.gallevex.identitydefense.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.model.QuestionGroup;
import com.gallevex.identitydefense.viewcontrollers.questions.WatchlistFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.ExceptionChecker;

public class CategoriesAdapter extends RecyclerView.Adapter<CategoriesAdapter.CategoryViewHolder> {

  public CategoryOnClickListener categoryClickListener;
  /**
   * Starts empty, so getItemCount returns 0 before any list is supplied; setCategoriesList
   * replaces it with the caller's own list object, not a copy.
   */
  public List<QuestionGroup> categoriesList = new ArrayList<>();

  public CategoriesAdapter(Context context) {
  }

  public List<QuestionGroup> getCategoriesList() {
    return categoriesList;
  }

  @Override public int getItemCount() {
    return categoriesList.size();
  }

  public void setCategoriesList(List<QuestionGroup> questionAnswerList) {
    this.categoriesList = questionAnswerList;
    // Tells the RecyclerView to rebind every row against the new list.
    notifyDataSetChanged();
  }

  public void setCategoryOnClickListener(CategoryOnClickListener categoryOnClickListener) {
    this.categoryClickListener = categoryOnClickListener;
  }

  @Override public void onBindViewHolder(CategoryViewHolder holder, final int position) {

    holder.categoryTitleView.setText(categoriesList.get(position).getName());

    // Both branches set the visibility because rows are reused: a recycled row that showed the
    // badge for one group must hide it for a group with nothing unanswered.
    if (categoriesList.get(position).getUnansweredQuestionCount() == 0) {

      holder.notificationIconView.setVisibility(View.GONE);
    } else {
      holder.notificationIconView.setVisibility(View.VISIBLE);
    }

    // Case labels must be compile-time constants with no duplicates, so the WatchlistFragment ids
    // are int constants distinct from 1 to 7 and from one another. For example, a group with id 3
    // shows ic_watchlist_fin, and an id matching no case gets ic_watchlist_new.
    int imageDrawable = R.drawable.ic_watchlist_new;
    switch (categoriesList.get(position).getId()) {
      case 1:
        imageDrawable = R.drawable.ic_watchlist_personal;
        break;
      case 6:
        imageDrawable = R.drawable.ic_watchlist_home;
        break;
      case 5:
        imageDrawable = R.drawable.ic_watchlist_health;
        break;
      case 2:
        imageDrawable = R.drawable.ic_watchlist_mobile;
        break;
      case 7:
        imageDrawable = R.drawable.ic_watchlist_social;
        break;
      case 3:
        imageDrawable = R.drawable.ic_watchlist_fin;
        break;
      case 4:
        imageDrawable = R.drawable.ic_watchlist_shop;
        break;
      case WatchlistFragment.DARK_WEB_ID:
        imageDrawable = R.drawable.ic_watchlist_darkweb;
        break;
      case WatchlistFragment.ACTIVITY_ID:
        imageDrawable = R.drawable.ic_watchlist_activity;
        break;
      case WatchlistFragment.THREAT_QUESTIONS_ID:
        imageDrawable = R.drawable.ic_watchlist_threat;
        break;
      case WatchlistFragment.FAMILY_PLAN_ID:
        imageDrawable = R.drawable.ic_family_plan;
        break;
      default:
        imageDrawable = R.drawable.ic_watchlist_new;
        break;
    }

    holder.categoryIconView.setImageResource(imageDrawable);

    // Setting a listener on each bind replaces the one a recycled row carried.
    // setCategoryOnClickListener must have been called before the first tap reaches this code.
    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {

        categoryClickListener.categoryOnClick(categoriesList.get(position));
      }
    });

  }

  @Override public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View itemView = ExceptionChecker.inflate(parent, R.layout.list_item_categories, parent, false);
    return new CategoryViewHolder(itemView);
  }

  public class CategoryViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.category_icon)
    public ImageView categoryIconView;
    @BindView(R.id.category_notif_icon)
    public ImageView notificationIconView;
    @BindView(R.id.category_main_title)
    public TextView categoryTitleView;

    public CategoryViewHolder(View itemView) {
      super(itemView);

      ButterKnife.bind(this, itemView);
    }
  }

  public interface CategoryOnClickListener {

    void categoryOnClick(QuestionGroup questionGroupToView);
  }
}
