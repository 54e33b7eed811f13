/*
 * Shows a bottom-sheet picker for one identity field and hands the picked label back together with
 * its selector. onCreateView builds a PeriodAdapter for the tag and sets the matching title. The
 * items come from day.json, month.json or year.json through AddressJsonUtils.getDate, or from
 * three document-type strings. The adapter is then installed through getIdentityAdapter. The
 * adapter calls onItemClick, which forwards the pick to the optional DateSheetClickListener and
 * dismisses the sheet.
 */
package ir.dalrotor.fragments.authentication;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.dalrotor.R;
import ir.dalrotor.adapters.PeriodAdapter;
import ir.dalrotor.binding.AuthSelectDateBinding;
import ir.dalrotor.enums.IdentitySelectorType;
import ir.dalrotor.utils.AddressJsonUtils;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

/**
 * Bottom sheet listing one kind of choice: day, month, year or document type. The kind is chosen
 * by comparing getTag() with the IdentitySelectorType names, and each pick is forwarded along with its
 * selector.
 */
public final class AuthSelectDateFragment extends BottomSheetDialogFragment implements PeriodAdapter.OnPeriodClickListener {
   /**
    * Set at the start of onCreateView; each branch asserts it is non-null before setting the
    * title.
    */
   private AuthSelectDateBinding binding;
   /**
    * Null after the no-arg constructor, which framework recreation uses; picks then only dismiss
    * the sheet.
    */
   private final DateSheetClickListener callback;
   public Map<Integer, View> cachedViews;
   /**
    * Public and kept across view recreations; each matching branch in onCreateView replaces it
    * with a new adapter.
    */
   public PeriodAdapter selectIdentityAdapter;

   public AuthSelectDateFragment() {
      this.cachedViews = (Map)(new LinkedHashMap());
      this.callback = null;
   }

   public AuthSelectDateFragment(DateSheetClickListener sheetClickCallBackListener) {
      super();
      Intrinsics.checkNotNullParameter(sheetClickCallBackListener, "sheetClickCallBackListener");
      this.cachedViews = (Map)(new LinkedHashMap());
      this.callback = sheetClickCallBackListener;
   }

   /**
    * Fails rather than returning null if no adapter was ever set. That happens when getTag() matches
    * none of the four selector names and setIdentityAdapter was not called earlier.
    */
   public final PeriodAdapter getIdentityAdapter() {
      PeriodAdapter adapter = this.selectIdentityAdapter;
      if (adapter == null) {
         Intrinsics.throwUninitializedPropertyAccessException("selectIdentityAdapter");
         throw null;
      }
      return adapter;
   }

   @Override
   public void onItemClick(String name, IdentitySelectorType identitySelector) {
      Intrinsics.checkNotNullParameter(name, "name");
      Intrinsics.checkNotNullParameter(identitySelector, "identitySelector");
      if (this.callback != null) {
         this.callback.onPeriodClick(name, identitySelector);
      }
      this.dismiss();
   }

   /**
    * Rejects null, so once set the field always holds an adapter.
    */
   public final void setIdentityAdapter(PeriodAdapter adapter) {
      Intrinsics.checkNotNullParameter(adapter, "<set-?>");
      this.selectIdentityAdapter = adapter;
   }

   public void clearViewCache() {
      this.cachedViews.clear();
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      this.clearViewCache();
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      this.binding = AuthSelectDateBinding.inflate(inflater, container, false);
      // The four checks are separate ifs, not an else chain; if two selector strings were equal,
      // the later branch's adapter and title would replace the earlier ones.
      if (Intrinsics.areEqual(this.getTag(), IdentitySelectorType.DAY.toString())) {
         Context context = this.requireContext();
         Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
         // Example: with the tag DAY.toString(), the items are the strings getDate returns for
         // day.json and the title becomes the select_day string.
         List<String> days = AddressJsonUtils.getDate(this.getContext(), "day.json");
         Intrinsics.checkNotNullExpressionValue(days, "getDate(context, Config.DayFile)");
         IdentitySelectorType selector = IdentitySelectorType.DAY;
         this.setIdentityAdapter(new PeriodAdapter(context, days, this, selector));
         AuthSelectDateBinding dateBinding = this.binding;
         Intrinsics.checkNotNull(dateBinding);
         dateBinding.titleText.setText(this.getResources().getString(R.string.select_day));
      }

      if (Intrinsics.areEqual(this.getTag(), IdentitySelectorType.NONTH.toString())) {
         Context context = this.requireContext();
         Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
         List<String> months = AddressJsonUtils.getDate(this.getContext(), "month.json");
         Intrinsics.checkNotNullExpressionValue(months, "getDate(context, Config.MonthFile)");
         IdentitySelectorType selector = IdentitySelectorType.NONTH;
         this.setIdentityAdapter(new PeriodAdapter(context, months, this, selector));
         AuthSelectDateBinding dateBinding = this.binding;
         Intrinsics.checkNotNull(dateBinding);
         dateBinding.titleText.setText(this.getResources().getString(R.string.select_month));
      }

      if (Intrinsics.areEqual(this.getTag(), IdentitySelectorType.YEAR.toString())) {
         Context context = this.requireContext();
         Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
         List<String> years = AddressJsonUtils.getDate(this.getContext(), "year.json");
         Intrinsics.checkNotNullExpressionValue(years, "getDate(context, Config.YearFile)");
         IdentitySelectorType selector = IdentitySelectorType.YEAR;
         this.setIdentityAdapter(new PeriodAdapter(context, years, this, selector));
         AuthSelectDateBinding dateBinding = this.binding;
         Intrinsics.checkNotNull(dateBinding);
         dateBinding.titleText.setText(this.getResources().getString(R.string.select_year));
      }

      if (Intrinsics.areEqual(this.getTag(), IdentitySelectorType.DOC.toString())) {
         Context context = this.requireContext();
         Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
         // Built from string resources instead of a JSON file, in the order id_card, old_id_card,
         // new_identity_certificate.
         List documents = CollectionsKt.listOf(new String[]{this.getString(R.string.id_card), this.getString(R.string.old_id_card),
               this.getString(R.string.new_identity_certificate)});
         IdentitySelectorType selector = IdentitySelectorType.DOC;
         this.setIdentityAdapter(new PeriodAdapter(context, documents, this, selector));
         AuthSelectDateBinding dateBinding = this.binding;
         Intrinsics.checkNotNull(dateBinding);
         dateBinding.titleText.setText(this.getResources().getString(R.string.select_doc));
      }

      AuthSelectDateBinding dateBinding = this.binding;
      Intrinsics.checkNotNull(dateBinding);
      // When the tag matches no branch, the adapter left from an earlier view creation is
      // installed again.
      dateBinding.itemList.setAdapter(this.getIdentityAdapter());
      dateBinding = this.binding;
      Intrinsics.checkNotNull(dateBinding);
      return dateBinding.getRoot();
   }

   public interface DateSheetClickListener {
      /**
       * The listener receives the selector as onItemClick got it, so a single listener can tell
       * which kind of choice a name belongs to.
       */
      void onPeriodClick(String name, IdentitySelectorType identitySelector);
   }
}
