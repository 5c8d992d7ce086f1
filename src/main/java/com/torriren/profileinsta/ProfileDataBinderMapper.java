package com.torriren.profileinsta;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torriren.profileinsta.binding.ActivityCopyBindingImpl;
import com.torriren.profileinsta.binding.ActivityCrashBindingImpl;
import com.torriren.profileinsta.binding.ActivityDetailBindingImpl;
import com.torriren.profileinsta.binding.ActivityDetailMediaBindingImpl;
import com.torriren.profileinsta.binding.ActivityDonateBindingImpl;
import com.torriren.profileinsta.binding.ActivityMainBindingImpl;
import com.torriren.profileinsta.binding.ActivityPhotosBindingImpl;
import com.torriren.profileinsta.binding.ActivitySearchBindingImpl;
import com.torriren.profileinsta.binding.ActivitySettingBindingImpl;
import com.torriren.profileinsta.binding.ActivitySplashBindingImpl;
import com.torriren.profileinsta.binding.AppBarMainBindingImpl;
import com.torriren.profileinsta.binding.ChatFragmentBindingImpl;
import com.torriren.profileinsta.binding.ContentMainBindingImpl;
import com.torriren.profileinsta.binding.CusstomBarBindingImpl;
import com.torriren.profileinsta.binding.CustomSearchHeardBindingImpl;
import com.torriren.profileinsta.binding.FragmentMainBindingImpl;
import com.torriren.profileinsta.binding.HistoryFragmentBindingImpl;
import com.torriren.profileinsta.binding.HomeFragmentBindingImpl;
import com.torriren.profileinsta.binding.LoginFragmentBindingImpl;
import com.torriren.profileinsta.binding.NavHeaderMainBindingImpl;
import com.torriren.profileinsta.binding.SaveFragmentBindingImpl;
import com.torriren.profileinsta.binding.ToolbarMediaBindingImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps this module's layout ids to their binding classes, and checks the root tag that the layout
 * writes for each binding.
 */
public final class ProfileDataBinderMapper extends DataBinderMapper {
  /**
   * Numbering starts at 1 because SparseIntArray.get returns 0 for an absent key; 0 therefore
   * means the layout does not belong to this mapper.
   */
  private final static int LAYOUT_ACTIVITYCOPY = 1;

  private final static int LAYOUT_ACTIVITYCRASH = 2;

  private final static int LAYOUT_ACTIVITYDETAIL = 3;

  private final static int LAYOUT_ACTIVITYDETAILMEDIA = 4;

  private final static int LAYOUT_ACTIVITYDONATE = 5;

  private final static int LAYOUT_ACTIVITYMAIN = 6;

  private final static int LAYOUT_ACTIVITYPHOTOS = 7;

  private final static int LAYOUT_ACTIVITYSEARCH = 8;

  private final static int LAYOUT_ACTIVITYSETTING = 9;

  private final static int LAYOUT_ACTIVITYSPLASH = 10;

  private final static int LAYOUT_APPBARMAIN = 11;

  private final static int LAYOUT_CHATFRAGMENT = 12;

  private final static int LAYOUT_CONTENTMAIN = 13;

  private final static int LAYOUT_CUSSTOMBAR = 14;

  private final static int LAYOUT_CUSTOMSEARCHHEARD = 15;

  private final static int LAYOUT_FRAGMENTMAIN = 16;

  private final static int LAYOUT_HISTORYFRAGMENT = 17;

  private final static int LAYOUT_HOMEFRAGMENT = 18;

  private final static int LAYOUT_LOGINFRAGMENT = 19;

  private final static int LAYOUT_NAVHEADERMAIN = 20;

  private final static int LAYOUT_SAVEFRAGMENT = 21;

  private final static int LAYOUT_TOOLBARMEDIA = 22;

  /**
   * The capacity matches the 22 layouts registered below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(22);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_copy, LAYOUT_ACTIVITYCOPY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_crash, LAYOUT_ACTIVITYCRASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_detail, LAYOUT_ACTIVITYDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_detail_media, LAYOUT_ACTIVITYDETAILMEDIA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_donate, LAYOUT_ACTIVITYDONATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_photos, LAYOUT_ACTIVITYPHOTOS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_bar_main, LAYOUT_APPBARMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_fragment, LAYOUT_CHATFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_main, LAYOUT_CONTENTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cusstom_bar, LAYOUT_CUSSTOMBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_search_heard, LAYOUT_CUSTOMSEARCHHEARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main, LAYOUT_FRAGMENTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.history_fragment, LAYOUT_HISTORYFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_fragment, LAYOUT_HOMEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_fragment, LAYOUT_LOGINFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nav_header_main, LAYOUT_NAVHEADERMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.save_fragment, LAYOUT_SAVEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar_media, LAYOUT_TOOLBARMEDIA);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // For an unknown layout id this gives 0, and the method falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A null return lets the caller try the mappers from collectDependencies.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose root has no tag was not inflated from its binding layout, so it
        // cannot be bound.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCOPY: {
          // The _0 suffix names the layout variant; any other tag for a known layout throws rather
          // than returning null.
          if("layout/activity_copy_0".equals(tag)) {
            return new ActivityCopyBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_copy is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCRASH: {
          if("layout/activity_crash_0".equals(tag)) {
            return new ActivityCrashBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_crash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDETAIL: {
          if("layout/activity_detail_0".equals(tag)) {
            return new ActivityDetailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDETAILMEDIA: {
          if("layout/activity_detail_media_0".equals(tag)) {
            return new ActivityDetailMediaBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_detail_media is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDONATE: {
          if("layout/activity_donate_0".equals(tag)) {
            return new ActivityDonateBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_donate is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPHOTOS: {
          if("layout/activity_photos_0".equals(tag)) {
            return new ActivityPhotosBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_photos is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCH: {
          if("layout/activity_search_0".equals(tag)) {
            return new ActivitySearchBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTING: {
          if("layout/activity_setting_0".equals(tag)) {
            return new ActivitySettingBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_APPBARMAIN: {
          if("layout/app_bar_main_0".equals(tag)) {
            return new AppBarMainBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for app_bar_main is invalid. Received: " + tag);
        }
        case  LAYOUT_CHATFRAGMENT: {
          if("layout/chat_fragment_0".equals(tag)) {
            return new ChatFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for chat_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTENTMAIN: {
          if("layout/content_main_0".equals(tag)) {
            return new ContentMainBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for content_main is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSSTOMBAR: {
          if("layout/cusstom_bar_0".equals(tag)) {
            return new CusstomBarBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for cusstom_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMSEARCHHEARD: {
          if("layout/custom_search_heard_0".equals(tag)) {
            // This binding's constructor takes an array of roots, so the single view is wrapped in
            // a one-element array.
            return new CustomSearchHeardBindingImpl(bindingComponent, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for custom_search_heard is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAIN: {
          if("layout/fragment_main_0".equals(tag)) {
            return new FragmentMainBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main is invalid. Received: " + tag);
        }
        case  LAYOUT_HISTORYFRAGMENT: {
          if("layout/history_fragment_0".equals(tag)) {
            return new HistoryFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for history_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEFRAGMENT: {
          if("layout/home_fragment_0".equals(tag)) {
            return new HomeFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for home_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGINFRAGMENT: {
          if("layout/login_fragment_0".equals(tag)) {
            return new LoginFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for login_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_NAVHEADERMAIN: {
          if("layout/nav_header_main_0".equals(tag)) {
            return new NavHeaderMainBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for nav_header_main is invalid. Received: " + tag);
        }
        case  LAYOUT_SAVEFRAGMENT: {
          if("layout/save_fragment_0".equals(tag)) {
            return new SaveFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for save_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLBARMEDIA: {
          if("layout/toolbar_media_0".equals(tag)) {
            return new ToolbarMediaBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for toolbar_media is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty array returns null without consulting the lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        // Only custom_search_heard accepts several roots; every other known layout with a tag
        // falls out of the switch and returns null.
        case  LAYOUT_CUSTOMSEARCHHEARD: {
          if("layout/custom_search_heard_0".equals(tag)) {
            return new CustomSearchHeardBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for custom_search_heard is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Asked only by DataBindingUtil.bind(View), which the app never calls; 0 means not found.
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // These layouts declare no variables, so no BR id has a name here.
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Adds the base adapters mapper so that layout ids this mapper does not recognise can still be
    // resolved.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
