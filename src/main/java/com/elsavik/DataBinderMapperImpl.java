/*
 * Turns the app's layout resource ids and root-view tags into the matching ViewDataBinding
 * objects, and answers the reverse lookups that the androidx data binding runtime asks a
 * DataBinderMapper for. getDataBinder first turns an R.layout id into a small local code through
 * INTERNAL_LAYOUT_ID_LOOKUP. It then switches on that code, checks that the root view's tag is the
 * expected "layout/<name>_0" string, and builds the concrete binding class for that layout.
 * getLayoutId goes the other way, from tag string to R.layout id, through InnerLayoutIdLookup,
 * while convertBrIdToString turns binding variable ids into names through InnerBrLookup. All
 * lookup tables are static and are filled once in static initializers, so instances carry no state
 * of their own.
 */
package com.elsavik;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elsavik.databinding.ActivityMainBindingImpl;
import com.elsavik.databinding.FragmentAddCategoryBindingImpl;
import com.elsavik.databinding.FragmentAllReviewsBindingImpl;
import com.elsavik.databinding.FragmentAudioBookBindingImpl;
import com.elsavik.databinding.FragmentBookDetailBindingImpl;
import com.elsavik.databinding.FragmentBookLandBindingImpl;
import com.elsavik.databinding.FragmentCategoryListBindingImpl;
import com.elsavik.databinding.FragmentDialogBottomEmailChangeBindingImpl;
import com.elsavik.databinding.FragmentDialogBottomNumberChangeBindingImpl;
import com.elsavik.databinding.FragmentDialogBottomPasswordChangeBindingImpl;
import com.elsavik.databinding.FragmentDialogUserNameChangeBindingImpl;
import com.elsavik.databinding.FragmentEmailConfirmBindingImpl;
import com.elsavik.databinding.FragmentEpubBindingImpl;
import com.elsavik.databinding.FragmentEpubBookmarksBindingImpl;
import com.elsavik.databinding.FragmentEpubContentBindingImpl;
import com.elsavik.databinding.FragmentEpubFormatAdvanceSettingBindingImpl;
import com.elsavik.databinding.FragmentEpubFormatSettingBindingImpl;
import com.elsavik.databinding.FragmentEpubHighlightBindingImpl;
import com.elsavik.databinding.FragmentEpubOutlineBindingImpl;
import com.elsavik.databinding.FragmentFaqBindingImpl;
import com.elsavik.databinding.FragmentFeatureProductBindingImpl;
import com.elsavik.databinding.FragmentFeatureProductListBindingImpl;
import com.elsavik.databinding.FragmentFilterBottomSheetBindingImpl;
import com.elsavik.databinding.FragmentFirstSettingBindingImpl;
import com.elsavik.databinding.FragmentIChingBindingImpl;
import com.elsavik.databinding.FragmentPdfBindingImpl;
import com.elsavik.databinding.FragmentPdfOutlineBindingImpl;
import com.elsavik.databinding.FragmentPlansBindingImpl;
import com.elsavik.databinding.FragmentProductDetailBindingImpl;
import com.elsavik.databinding.FragmentSearchBindingImpl;
import com.elsavik.databinding.FragmentSearchTypeBindingImpl;
import com.elsavik.databinding.FragmentSettingAboutUsBindingImpl;
import com.elsavik.databinding.FragmentSettingAddressBindingImpl;
import com.elsavik.databinding.FragmentSettingBindingImpl;
import com.elsavik.databinding.FragmentSettingNotificationBindingImpl;
import com.elsavik.databinding.FragmentSettingThemeBindingImpl;
import com.elsavik.databinding.FragmentSignInBindingImpl;
import com.elsavik.databinding.FragmentSignUpBindingImpl;
import com.elsavik.databinding.FragmentSubCategoryBindingImpl;
import com.elsavik.databinding.FragmentSubFilterBindingImpl;
import com.elsavik.databinding.FragmentVideoBindingImpl;
import com.elsavik.databinding.FragmentWishListBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes run densely from 1 to 42, one per layout, and serve only as switch labels in
   * getDataBinder; zero is deliberately unused because SparseIntArray.get returns 0 for a missing
   * key, so a code of 0 would be indistinguishable from a layout this mapper does not own.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 1;

  private static final int LAYOUT_FRAGMENTADDCATEGORY = 2;

  private static final int LAYOUT_FRAGMENTALLREVIEWS = 3;

  private static final int LAYOUT_FRAGMENTAUDIOBOOK = 4;

  private static final int LAYOUT_FRAGMENTBOOKDETAIL = 5;

  private static final int LAYOUT_FRAGMENTBOOKLAND = 6;

  private static final int LAYOUT_FRAGMENTCATEGORYLIST = 7;

  private static final int LAYOUT_FRAGMENTDIALOGBOTTOMEMAILCHANGE = 8;

  private static final int LAYOUT_FRAGMENTDIALOGBOTTOMNUMBERCHANGE = 9;

  private static final int LAYOUT_FRAGMENTDIALOGBOTTOMPASSWORDCHANGE = 10;

  private static final int LAYOUT_FRAGMENTDIALOGUSERNAMECHANGE = 11;

  private static final int LAYOUT_FRAGMENTEMAILCONFIRM = 12;

  private static final int LAYOUT_FRAGMENTEPUB = 13;

  private static final int LAYOUT_FRAGMENTEPUBBOOKMARKS = 14;

  private static final int LAYOUT_FRAGMENTEPUBCONTENT = 15;

  private static final int LAYOUT_FRAGMENTEPUBFORMATADVANCESETTING = 16;

  private static final int LAYOUT_FRAGMENTEPUBFORMATSETTING = 17;

  private static final int LAYOUT_FRAGMENTEPUBHIGHLIGHT = 18;

  private static final int LAYOUT_FRAGMENTEPUBOUTLINE = 19;

  private static final int LAYOUT_FRAGMENTFAQ = 20;

  /**
   * Codes stay in the same alphabetical order as the layout names; the order has no effect on
   * lookup, but keeping it makes a missing or duplicated code easy to spot when a layout is added.
   */
  private static final int LAYOUT_FRAGMENTFEATUREPRODUCT = 21;

  private static final int LAYOUT_FRAGMENTFEATUREPRODUCTLIST = 22;

  private static final int LAYOUT_FRAGMENTFILTERBOTTOMSHEET = 23;

  private static final int LAYOUT_FRAGMENTFIRSTSETTING = 24;

  private static final int LAYOUT_FRAGMENTICHING = 25;

  private static final int LAYOUT_FRAGMENTPDF = 26;

  private static final int LAYOUT_FRAGMENTPDFOUTLINE = 27;

  private static final int LAYOUT_FRAGMENTPLANS = 28;

  private static final int LAYOUT_FRAGMENTPRODUCTDETAIL = 29;

  private static final int LAYOUT_FRAGMENTSEARCH = 30;

  private static final int LAYOUT_FRAGMENTSEARCHTYPE = 31;

  private static final int LAYOUT_FRAGMENTSETTING = 32;

  private static final int LAYOUT_FRAGMENTSETTINGABOUTUS = 33;

  private static final int LAYOUT_FRAGMENTSETTINGADDRESS = 34;

  private static final int LAYOUT_FRAGMENTSETTINGNOTIFICATION = 35;

  private static final int LAYOUT_FRAGMENTSETTINGTHEME = 36;

  private static final int LAYOUT_FRAGMENTSIGNIN = 37;

  private static final int LAYOUT_FRAGMENTSIGNUP = 38;

  private static final int LAYOUT_FRAGMENTSUBCATEGORY = 39;

  private static final int LAYOUT_FRAGMENTSUBFILTER = 40;

  private static final int LAYOUT_FRAGMENTVIDEO = 41;

  /**
   * Highest code, 42, equals the number of layouts, which is also the initial capacity given to
   * INTERNAL_LAYOUT_ID_LOOKUP and InnerLayoutIdLookup.sKeys; adding a layout means a new constant
   * here, a put below, a switch case and a tag entry in InnerLayoutIdLookup.
   */
  private static final int LAYOUT_FRAGMENTWISHLIST = 42;

  /**
   * Maps an R.layout resource id to its local code; resource ids are large sparse ints, so this
   * table lets the switch in getDataBinder run on small consecutive values instead of on resource
   * ids.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(42);

  static {
    // Each put pairs one layout resource with its local code; the block runs once when the class
    // is initialised, before any getDataBinder call can read the table, and if two layouts shared
    // a code one of them would be built with the other's binding class.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_category, LAYOUT_FRAGMENTADDCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_all_reviews, LAYOUT_FRAGMENTALLREVIEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_audio_book, LAYOUT_FRAGMENTAUDIOBOOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_book_detail, LAYOUT_FRAGMENTBOOKDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_book_land, LAYOUT_FRAGMENTBOOKLAND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_category_list, LAYOUT_FRAGMENTCATEGORYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dialog_bottom_email_change, LAYOUT_FRAGMENTDIALOGBOTTOMEMAILCHANGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dialog_bottom_number_change, LAYOUT_FRAGMENTDIALOGBOTTOMNUMBERCHANGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dialog_bottom_password_change, LAYOUT_FRAGMENTDIALOGBOTTOMPASSWORDCHANGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dialog_user_name_change, LAYOUT_FRAGMENTDIALOGUSERNAMECHANGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_email_confirm, LAYOUT_FRAGMENTEMAILCONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_epub, LAYOUT_FRAGMENTEPUB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_epub_bookmarks, LAYOUT_FRAGMENTEPUBBOOKMARKS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_epub_content, LAYOUT_FRAGMENTEPUBCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_epub_format_advance_setting, LAYOUT_FRAGMENTEPUBFORMATADVANCESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_epub_format_setting, LAYOUT_FRAGMENTEPUBFORMATSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_epub_highlight, LAYOUT_FRAGMENTEPUBHIGHLIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_epub_outline, LAYOUT_FRAGMENTEPUBOUTLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_faq, LAYOUT_FRAGMENTFAQ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_feature_product, LAYOUT_FRAGMENTFEATUREPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_feature_product_list, LAYOUT_FRAGMENTFEATUREPRODUCTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_filter_bottom_sheet, LAYOUT_FRAGMENTFILTERBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_first_setting, LAYOUT_FRAGMENTFIRSTSETTING);
    // Resource fragment_i_ching maps to code 25, and getDataBinder pairs that code with the tag
    // "layout/fragment_i_ching_0" and FragmentIChingBindingImpl.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_i_ching, LAYOUT_FRAGMENTICHING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pdf, LAYOUT_FRAGMENTPDF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pdf_outline, LAYOUT_FRAGMENTPDFOUTLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_plans, LAYOUT_FRAGMENTPLANS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_product_detail, LAYOUT_FRAGMENTPRODUCTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search, LAYOUT_FRAGMENTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_type, LAYOUT_FRAGMENTSEARCHTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_setting, LAYOUT_FRAGMENTSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_setting_about_us, LAYOUT_FRAGMENTSETTINGABOUTUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_setting_address, LAYOUT_FRAGMENTSETTINGADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_setting_notification, LAYOUT_FRAGMENTSETTINGNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_setting_theme, LAYOUT_FRAGMENTSETTINGTHEME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sign_in, LAYOUT_FRAGMENTSIGNIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sign_up, LAYOUT_FRAGMENTSIGNUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sub_category, LAYOUT_FRAGMENTSUBCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sub_filter, LAYOUT_FRAGMENTSUBFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_video, LAYOUT_FRAGMENTVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wish_list, LAYOUT_FRAGMENTWISHLIST);
  }

  /**
   * Builds the binding for a single-root layout: the resource id picks the case and the root
   * view's tag must match that case's expected string, otherwise an exception is thrown; ids this
   * mapper does not know give null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Unknown ids come back as 0 from SparseIntArray, for example an id from another module's R
    // class; known ids give 1 to 42, such as R.layout.fragment_pdf giving 26.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only codes above zero belong to this mapper; anything else skips both the tag check and the
    // switch and falls through to the final null.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be ours, so views from layouts this
      // mapper does not own are never required to carry a tag.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose root view has no tag cannot be matched to any expected string, so
        // this is treated as a hard error rather than returning null.
        throw new RuntimeException("view must have a tag");
      }
      // Every code from 1 to 42 has a case and every case either returns or throws, so for a known
      // layout control never leaves the switch normally; there is no default branch because codes
      // outside that range were already filtered out.
      switch(localizedLayoutId) {
        // Each case compares the tag against a string literal with equals on the literal, so a tag
        // that is not a String simply fails the comparison and reaches the throw instead of
        // causing a ClassCastException.
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            // The binding is constructed from the component and the already inflated root view;
            // the component may be whatever the caller supplied, since it is passed through
            // unchanged.
            return new ActivityMainBindingImpl(component, view);
          }
          // A tag for the right layout but with any other text, for example a different suffix
          // than "_0", is rejected here, and the message names both the expected layout and the
          // tag actually received to help trace a mismatched view.
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADDCATEGORY: {
          if ("layout/fragment_add_category_0".equals(tag)) {
            return new FragmentAddCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_add_category is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTALLREVIEWS: {
          if ("layout/fragment_all_reviews_0".equals(tag)) {
            return new FragmentAllReviewsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_all_reviews is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAUDIOBOOK: {
          if ("layout/fragment_audio_book_0".equals(tag)) {
            return new FragmentAudioBookBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_audio_book is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBOOKDETAIL: {
          if ("layout/fragment_book_detail_0".equals(tag)) {
            return new FragmentBookDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_book_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBOOKLAND: {
          if ("layout/fragment_book_land_0".equals(tag)) {
            return new FragmentBookLandBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_book_land is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCATEGORYLIST: {
          if ("layout/fragment_category_list_0".equals(tag)) {
            return new FragmentCategoryListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_category_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIALOGBOTTOMEMAILCHANGE: {
          if ("layout/fragment_dialog_bottom_email_change_0".equals(tag)) {
            return new FragmentDialogBottomEmailChangeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dialog_bottom_email_change is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIALOGBOTTOMNUMBERCHANGE: {
          if ("layout/fragment_dialog_bottom_number_change_0".equals(tag)) {
            return new FragmentDialogBottomNumberChangeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dialog_bottom_number_change is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIALOGBOTTOMPASSWORDCHANGE: {
          if ("layout/fragment_dialog_bottom_password_change_0".equals(tag)) {
            return new FragmentDialogBottomPasswordChangeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dialog_bottom_password_change is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIALOGUSERNAMECHANGE: {
          if ("layout/fragment_dialog_user_name_change_0".equals(tag)) {
            return new FragmentDialogUserNameChangeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dialog_user_name_change is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEMAILCONFIRM: {
          if ("layout/fragment_email_confirm_0".equals(tag)) {
            return new FragmentEmailConfirmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_email_confirm is invalid. Received: " + tag);
        }
        // Tag "layout/fragment_epub_0" must match exactly; a tag of
        // "layout/fragment_epub_bookmarks_0" on this layout's view would land in the throw below,
        // not in the bookmarks case.
        case  LAYOUT_FRAGMENTEPUB: {
          if ("layout/fragment_epub_0".equals(tag)) {
            return new FragmentEpubBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_epub is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEPUBBOOKMARKS: {
          if ("layout/fragment_epub_bookmarks_0".equals(tag)) {
            return new FragmentEpubBookmarksBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_epub_bookmarks is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEPUBCONTENT: {
          if ("layout/fragment_epub_content_0".equals(tag)) {
            return new FragmentEpubContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_epub_content is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEPUBFORMATADVANCESETTING: {
          if ("layout/fragment_epub_format_advance_setting_0".equals(tag)) {
            return new FragmentEpubFormatAdvanceSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_epub_format_advance_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEPUBFORMATSETTING: {
          if ("layout/fragment_epub_format_setting_0".equals(tag)) {
            return new FragmentEpubFormatSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_epub_format_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEPUBHIGHLIGHT: {
          if ("layout/fragment_epub_highlight_0".equals(tag)) {
            return new FragmentEpubHighlightBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_epub_highlight is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEPUBOUTLINE: {
          if ("layout/fragment_epub_outline_0".equals(tag)) {
            return new FragmentEpubOutlineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_epub_outline is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFAQ: {
          if ("layout/fragment_faq_0".equals(tag)) {
            return new FragmentFaqBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_faq is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFEATUREPRODUCT: {
          if ("layout/fragment_feature_product_0".equals(tag)) {
            return new FragmentFeatureProductBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_feature_product is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFEATUREPRODUCTLIST: {
          if ("layout/fragment_feature_product_list_0".equals(tag)) {
            return new FragmentFeatureProductListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_feature_product_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFILTERBOTTOMSHEET: {
          if ("layout/fragment_filter_bottom_sheet_0".equals(tag)) {
            return new FragmentFilterBottomSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_filter_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFIRSTSETTING: {
          if ("layout/fragment_first_setting_0".equals(tag)) {
            return new FragmentFirstSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_first_setting is invalid. Received: " + tag);
        }
        // Code 25 is the i_ching layout; the tag literal keeps the underscore between i and ching
        // exactly as in the resource name.
        case  LAYOUT_FRAGMENTICHING: {
          if ("layout/fragment_i_ching_0".equals(tag)) {
            return new FragmentIChingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_i_ching is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPDF: {
          if ("layout/fragment_pdf_0".equals(tag)) {
            return new FragmentPdfBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pdf is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPDFOUTLINE: {
          if ("layout/fragment_pdf_outline_0".equals(tag)) {
            return new FragmentPdfOutlineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pdf_outline is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPLANS: {
          if ("layout/fragment_plans_0".equals(tag)) {
            return new FragmentPlansBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_plans is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPRODUCTDETAIL: {
          if ("layout/fragment_product_detail_0".equals(tag)) {
            return new FragmentProductDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_product_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCH: {
          if ("layout/fragment_search_0".equals(tag)) {
            return new FragmentSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCHTYPE: {
          if ("layout/fragment_search_type_0".equals(tag)) {
            return new FragmentSearchTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_type is invalid. Received: " + tag);
        }
        // Resource fragment_setting and fragment_setting_about_us are separate cases with separate
        // codes, 32 and 33, even though one name is a prefix of the other; the full tag string
        // decides, not a prefix.
        case  LAYOUT_FRAGMENTSETTING: {
          if ("layout/fragment_setting_0".equals(tag)) {
            return new FragmentSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTINGABOUTUS: {
          if ("layout/fragment_setting_about_us_0".equals(tag)) {
            return new FragmentSettingAboutUsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_setting_about_us is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTINGADDRESS: {
          if ("layout/fragment_setting_address_0".equals(tag)) {
            return new FragmentSettingAddressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_setting_address is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTINGNOTIFICATION: {
          if ("layout/fragment_setting_notification_0".equals(tag)) {
            return new FragmentSettingNotificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_setting_notification is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTINGTHEME: {
          if ("layout/fragment_setting_theme_0".equals(tag)) {
            return new FragmentSettingThemeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_setting_theme is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSIGNIN: {
          if ("layout/fragment_sign_in_0".equals(tag)) {
            return new FragmentSignInBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sign_in is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSIGNUP: {
          if ("layout/fragment_sign_up_0".equals(tag)) {
            return new FragmentSignUpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sign_up is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSUBCATEGORY: {
          if ("layout/fragment_sub_category_0".equals(tag)) {
            return new FragmentSubCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sub_category is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSUBFILTER: {
          if ("layout/fragment_sub_filter_0".equals(tag)) {
            return new FragmentSubFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sub_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIDEO: {
          if ("layout/fragment_video_0".equals(tag)) {
            return new FragmentVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_video is invalid. Received: " + tag);
        }
        // Code 42 is the last case; a new layout needs its own case added here with a matching tag
        // literal and binding class.
        case  LAYOUT_FRAGMENTWISHLIST: {
          if ("layout/fragment_wish_list_0".equals(tag)) {
            return new FragmentWishListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_wish_list is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the resource id is not in INTERNAL_LAYOUT_ID_LOOKUP, because every known
    // code returns or throws inside the switch.
    return null;
  }

  /**
   * Multi-root variant: it returns null for a null or empty array and otherwise has no
   * layout-specific cases, so after the tag check it returns null for every input that does not
   * throw.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Guarding length before indexing keeps views[0] below from throwing
    // ArrayIndexOutOfBoundsException on an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as the single-view method: unknown ids give 0 and skip the tag check
    // entirely.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is inspected; tags on the remaining views in the array are not
      // read here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // No case table follows the tag check here, so a known layout with a tagged first view still
    // ends with null.
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder: turns a root-view tag string back into its R.layout
   * id, with 0 meaning no match.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag is answered with 0 rather than passed to HashMap.get, keeping the return value
    // consistent with the not-found case.
    if (tag == null) {
      return 0;
    }
    // Lookup is an exact string match, so "layout/fragment_pdf_0" yields R.layout.fragment_pdf
    // while "layout/fragment_pdf" or "layout/fragment_pdf_1" yields nothing.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check is required before unboxing; returning tmpVal directly when the key is
    // missing would throw NullPointerException instead of giving 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a binding variable id to its name through InnerBrLookup; ids 0, 1 and 2 give "_all",
   * "audioBookViewModel" and "user", and any other id gives null because SparseArray.get returns
   * null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a fresh single-element list on each call holding the data binding library's
   * base-adapters mapper, which is the only other mapper this one names.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single entry added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder class: the JVM initialises it, and so fills sKeys, only on its first use, which
   * here is the first convertBrIdToString call, not when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 3 matches the three ids put below; ids are the binding variable ids used with the
     * layouts' bindings.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      // Id 0 is the catch-all entry "_all"; ids 1 and 2 are the two named variables, and the names
      // must match the variable names the bindings use.
      sKeys.put(0, "_all");
      sKeys.put(1, "audioBookViewModel");
      sKeys.put(2, "user");
    }
  }

  /**
   * Also a lazily initialised holder; its string keys must stay identical to the tag literals
   * checked in getDataBinder, or getLayoutId and getDataBinder will disagree about which tag
   * belongs to which layout.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys are root-view tag strings and values are R.layout ids, one entry for each of the 42
     * layouts in INTERNAL_LAYOUT_ID_LOOKUP.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(42);

    static {
      // The fully qualified R class here refers to the same R.layout values that
      // INTERNAL_LAYOUT_ID_LOOKUP uses, so a tag found here maps back to an id that getDataBinder
      // accepts.
      sKeys.put("layout/activity_main_0", com.elsavik.R.layout.activity_main);
      sKeys.put("layout/fragment_add_category_0", com.elsavik.R.layout.fragment_add_category);
      sKeys.put("layout/fragment_all_reviews_0", com.elsavik.R.layout.fragment_all_reviews);
      sKeys.put("layout/fragment_audio_book_0", com.elsavik.R.layout.fragment_audio_book);
      sKeys.put("layout/fragment_book_detail_0", com.elsavik.R.layout.fragment_book_detail);
      sKeys.put("layout/fragment_book_land_0", com.elsavik.R.layout.fragment_book_land);
      sKeys.put("layout/fragment_category_list_0", com.elsavik.R.layout.fragment_category_list);
      sKeys.put("layout/fragment_dialog_bottom_email_change_0", com.elsavik.R.layout.fragment_dialog_bottom_email_change);
      sKeys.put("layout/fragment_dialog_bottom_number_change_0", com.elsavik.R.layout.fragment_dialog_bottom_number_change);
      sKeys.put("layout/fragment_dialog_bottom_password_change_0", com.elsavik.R.layout.fragment_dialog_bottom_password_change);
      sKeys.put("layout/fragment_dialog_user_name_change_0", com.elsavik.R.layout.fragment_dialog_user_name_change);
      sKeys.put("layout/fragment_email_confirm_0", com.elsavik.R.layout.fragment_email_confirm);
      sKeys.put("layout/fragment_epub_0", com.elsavik.R.layout.fragment_epub);
      sKeys.put("layout/fragment_epub_bookmarks_0", com.elsavik.R.layout.fragment_epub_bookmarks);
      sKeys.put("layout/fragment_epub_content_0", com.elsavik.R.layout.fragment_epub_content);
      sKeys.put("layout/fragment_epub_format_advance_setting_0", com.elsavik.R.layout.fragment_epub_format_advance_setting);
      sKeys.put("layout/fragment_epub_format_setting_0", com.elsavik.R.layout.fragment_epub_format_setting);
      sKeys.put("layout/fragment_epub_highlight_0", com.elsavik.R.layout.fragment_epub_highlight);
      sKeys.put("layout/fragment_epub_outline_0", com.elsavik.R.layout.fragment_epub_outline);
      sKeys.put("layout/fragment_faq_0", com.elsavik.R.layout.fragment_faq);
      sKeys.put("layout/fragment_feature_product_0", com.elsavik.R.layout.fragment_feature_product);
      sKeys.put("layout/fragment_feature_product_list_0", com.elsavik.R.layout.fragment_feature_product_list);
      sKeys.put("layout/fragment_filter_bottom_sheet_0", com.elsavik.R.layout.fragment_filter_bottom_sheet);
      sKeys.put("layout/fragment_first_setting_0", com.elsavik.R.layout.fragment_first_setting);
      sKeys.put("layout/fragment_i_ching_0", com.elsavik.R.layout.fragment_i_ching);
      sKeys.put("layout/fragment_pdf_0", com.elsavik.R.layout.fragment_pdf);
      sKeys.put("layout/fragment_pdf_outline_0", com.elsavik.R.layout.fragment_pdf_outline);
      sKeys.put("layout/fragment_plans_0", com.elsavik.R.layout.fragment_plans);
      sKeys.put("layout/fragment_product_detail_0", com.elsavik.R.layout.fragment_product_detail);
      sKeys.put("layout/fragment_search_0", com.elsavik.R.layout.fragment_search);
      sKeys.put("layout/fragment_search_type_0", com.elsavik.R.layout.fragment_search_type);
      sKeys.put("layout/fragment_setting_0", com.elsavik.R.layout.fragment_setting);
      sKeys.put("layout/fragment_setting_about_us_0", com.elsavik.R.layout.fragment_setting_about_us);
      sKeys.put("layout/fragment_setting_address_0", com.elsavik.R.layout.fragment_setting_address);
      sKeys.put("layout/fragment_setting_notification_0", com.elsavik.R.layout.fragment_setting_notification);
      sKeys.put("layout/fragment_setting_theme_0", com.elsavik.R.layout.fragment_setting_theme);
      sKeys.put("layout/fragment_sign_in_0", com.elsavik.R.layout.fragment_sign_in);
      sKeys.put("layout/fragment_sign_up_0", com.elsavik.R.layout.fragment_sign_up);
      sKeys.put("layout/fragment_sub_category_0", com.elsavik.R.layout.fragment_sub_category);
      sKeys.put("layout/fragment_sub_filter_0", com.elsavik.R.layout.fragment_sub_filter);
      sKeys.put("layout/fragment_video_0", com.elsavik.R.layout.fragment_video);
      // Last of the 42 entries; a new layout needs its tag added here as well as in the switch, or
      // getLayoutId returns 0 for it while getDataBinder still accepts it.
      sKeys.put("layout/fragment_wish_list_0", com.elsavik.R.layout.fragment_wish_list);
    }
  }
}
