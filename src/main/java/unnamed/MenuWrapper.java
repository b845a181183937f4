/*
 * Caches one wrapper per support menu item and per support submenu, so repeated lookups for the
 * same object return the same wrapper instead of a new one. Both maps are created lazily on the
 * first wrap and may stay null, and each method handles that. Removal by id or by group touches
 * only the item cache, while clearCaches empties both maps.
 */
package unnamed;

import android.content.Context;
import android.view.MenuItem;
import android.view.SubMenu;

import androidx.appcompat.view.menu.MenuItemWrapperICS;
import androidx.collection.SimpleArrayMap;
import androidx.core.internal.view.SupportMenuItem;
import androidx.core.internal.view.SupportSubMenu;

public abstract class MenuWrapper {
    public final Context context;
    public SimpleArrayMap<SupportMenuItem, MenuItem> menuItemMap;
    public SimpleArrayMap<SupportSubMenu, SubMenu> subMenuMap;

    public MenuWrapper(Context context) {
        this.context = context;
    }

    public final MenuItem wrapMenuItem(MenuItem menuItem) {
        // Items that are not a SupportMenuItem pass through unchanged and are never cached.
        if (menuItem instanceof SupportMenuItem) {
            SupportMenuItem supportMenuItem = (SupportMenuItem) menuItem;
            if (this.menuItemMap == null) {
                this.menuItemMap = new SimpleArrayMap();
            }
            menuItem = (MenuItem) this.menuItemMap.get(menuItem);
            if (menuItem == null) {
                menuItem = new MenuItemWrapperICS(this.context, supportMenuItem);
                this.menuItemMap.put(supportMenuItem, menuItem);
            }
        }
        return menuItem;
    }

    public final void clearCaches() {
        SimpleArrayMap simpleArrayMap = this.menuItemMap;
        if (simpleArrayMap != null) {
            simpleArrayMap.clear();
        }
        simpleArrayMap = this.subMenuMap;
        if (simpleArrayMap != null) {
            simpleArrayMap.clear();
        }
    }

    public final void removeItemById(int i) {
        if (this.menuItemMap != null) {
            for (int i2 = 0; i2 < this.menuItemMap.size(); i2++) {
                // Stops after the first matching key, so at most one cached entry is dropped per
                // call even if several share the id.
                if (((SupportMenuItem) this.menuItemMap.keyAt(i2)).getItemId() == i) {
                    this.menuItemMap.removeAt(i2);
                    return;
                }
            }
        }
    }

    public final void removeGroup(int i) {
        if (this.menuItemMap != null) {
            int i2 = 0;
            while (i2 < this.menuItemMap.size()) {
                if (((SupportMenuItem) this.menuItemMap.keyAt(i2)).getGroupId() == i) {
                    this.menuItemMap.removeAt(i2);
                    // removeAt shifts later entries down, so the index steps back to re-examine
                    // the same slot. With three entries and a match at index 1, the old index-2
                    // entry moves to index 1 and is checked next.
                    i2--;
                }
                i2++;
            }
        }
    }

    public final SubMenu wrapSubMenu(SubMenu subMenu) {
        // Submenus that are not a SupportSubMenu are returned as they are, without a cache entry.
        if (subMenu instanceof SupportSubMenu) {
            SupportSubMenu supportSubMenu = (SupportSubMenu) subMenu;
            if (this.subMenuMap == null) {
                this.subMenuMap = new SimpleArrayMap();
            }
            SubMenu subMenu2 = (SubMenu) this.subMenuMap.get(supportSubMenu);
            if (subMenu2 == null) {
                subMenu2 = new SubMenuWrapper(this.context, supportSubMenu);
                this.subMenuMap.put(supportSubMenu, subMenu2);
            }
            return subMenu2;
        }
        return subMenu;
    }
}
