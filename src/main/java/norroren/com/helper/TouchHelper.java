package norroren.com.helper;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

public final class TouchHelper {
  /** Instance variable for the TouchHelper singleton object */
  public static TouchHelper instance = null;

  /** Instance variable for targeted view. */
  public View selectedView = null;

  /** Instance variable for show view heirarchy. */
  public String viewHierarchy;

  /** Instance variable for coordinate. */
  public static float touchX, touchY;

  /**
   * Gets the single instance of TouchHelper which can be instantiated by this
   * getInstance method.
   *
   * @return The instance of TouchHelper
   */
  public static TouchHelper getInstance() {
    if (instance == null) {
      instance = new TouchHelper();
    }
    return instance;
  }

  /**
   * Get the x coordinate of the last touch.
   *
   * @return the x coordinate of the last touch
   */
  public static float getX() {
    return touchX;
  }

  /**
   * Get the y coordinate of the last touch.
   *
   * @return the y coordinate of the last touch
   */
  public static float getY() {
    return touchY;
  }

  /**
   * Set the x coordinate of the last touch.
   *
   * @param x the new x coordinate
   */
  public static void setX(float x) {
    touchX = x;
  }

  /**
   * Set the y coordinate of the last touch.
   *
   * @param y the new y coordinate
   */
  public static void setY(float y) {
    touchY = y;
  }

  /**
   * Finds the deepest view under the touch point, starting from the given parent view.
   *
   * @return the selected view
   */
  public View getSelectedView(View parentView) {

    selectedView = parentView; // start parsing from parent

    // get hierarchy tree of selectedView.
    viewHierarchy = new String(selectedView.getClass().getSimpleName());

    if ((parentView instanceof ViewGroup)) parseViewForSelection((ViewGroup) parentView);

    return selectedView;
  }

  /**
   * Get View boundaries.
   *
   * @param targetView To get the actual view
   * @return the global visible rect
   */
  public Rect getViewBoundary(View targetView) {
    Rect rect = new Rect();

    if (targetView != null) {
      targetView.getLocalVisibleRect(rect);
      if (!targetView.getGlobalVisibleRect(rect)) {
        rect.setEmpty();
      }
    }
    return rect;
  }

  /**
   * Get the view-hierarchy of the selected view.
   *
   * @return {@link #viewHierarchy}
   */
  public String getViewHierarchy() {
    return viewHierarchy;
  }

  /**
   * Walks the children of the parent to select the deepest view containing the touch point.
   *
   * @param parent the parent
   */
  public void parseViewForSelection(ViewGroup parent) {
    int numOfChildren = parent.getChildCount();

    // iterating through child views
    for (int index = 0; index < numOfChildren; index++) {
      View childView = parent.getChildAt(index);
      if (childView == null) break;

      Rect boundary = getViewBoundary(childView);
      Rect parentBoundary = getViewBoundary(selectedView);

      if (boundary.contains((int) touchX, (int) touchY) && parentBoundary.contains(boundary)) {
        // heirarchy of targetview
        String heirarchyViews =
            new StringBuilder(viewHierarchy)
                .append("\u000b")
                .append(childView.getClass().getSimpleName())
                .toString();
        
        viewHierarchy = heirarchyViews; // heirarchy of targetview

        selectedView = childView;
      }

      if (childView instanceof ViewGroup) parseViewForSelection((ViewGroup) childView);
    }
  }
}
