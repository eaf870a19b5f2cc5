// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.api.RefreshLayout), which no registry serves:
// the members the app calls on the layout it gets in its listeners and creators.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    /** Background colour (first id) and accent colour (second id) of the header and footer. */
    RefreshLayout setPrimaryColorsId(int... primaryColorId);
}
