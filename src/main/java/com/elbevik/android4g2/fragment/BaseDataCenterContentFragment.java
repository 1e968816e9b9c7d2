package com.elbevik.android4g2.fragment;

import androidx.fragment.app.Fragment;

/**
 * Fragment 刷新行为。
 */
public abstract class BaseDataCenterContentFragment extends Fragment
{
    /** 
     * 清除数据。 
     */
    public abstract void clearData();
    
    /** 
     * 刷新页面。
     */
    public abstract void reflash();
    


    protected int pageIndex;
    public int getPageIndex()
    {
        return pageIndex;
    }

    /** 
     * 设置页面。 
     */
    public void showPage(int pageIndex) {
        if(this.pageIndex == pageIndex) {
            return;
        }
        this.pageIndex = pageIndex;
        performShowPage(pageIndex);
    }
    
    /** 
     * 设置页面。 
     */
    public abstract void performShowPage(int pageIndex);

}
