/*
 * Shows a bottom-sheet list whose content depends on the tag it was shown with. onCreateView reads
 * that tag: the value "Province" fills the list from the values of the provinces map, and any
 * other value loads the cities for that tag. The adapter reports a pick back through onItemClick,
 * which reaches the optional CityProvinceSheetClickListener.
 */
package ir.dalrotor.fragments.authentication;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.dalrotor.R;
import ir.dalrotor.adapters.ProvinceCityAdapter;
import ir.dalrotor.binding.AuthSelectCityAndProvinceBinding;
import ir.dalrotor.utils.AddressJsonUtils;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

/**
 * Bottom sheet listing either province names or city names. A pick updates the title, goes to the
 * callback, and then the sheet is dismissed.
 */
public final class AuthSelectCityAndProvinceFragment extends BottomSheetDialogFragment implements ProvinceCityAdapter.OnItemClickListener {
   private AuthSelectCityAndProvinceBinding binding;
   /**
    * Null when built with the no-arg constructor; a pick then only updates the title and dismisses
    * the sheet.
    */
   private final CityProvinceSheetClickListener callback;
   public Map<Integer, View> cachedViews;

   /**
    * The framework recreates fragments through the public no-arg constructor, so a recreated sheet
    * has no callback attached.
    */
   public AuthSelectCityAndProvinceFragment() {
      this.cachedViews = (Map)(new LinkedHashMap());
      this.callback = null;
   }

   public AuthSelectCityAndProvinceFragment(CityProvinceSheetClickListener sheetClickCallBackListener) {
      super();
      Intrinsics.checkNotNullParameter(sheetClickCallBackListener, "sheetClickCallBackListener");
      this.cachedViews = (Map)(new LinkedHashMap());
      this.callback = sheetClickCallBackListener;
   }

   @Override
   public void onItemClick(String name, boolean isProvince) {
      Intrinsics.checkNotNullParameter(name, "name");
      AuthSelectCityAndProvinceBinding sheetBinding = this.binding;
      // Throws if a click arrives before onCreateView has inflated the binding.
      Intrinsics.checkNotNull(sheetBinding);
      sheetBinding.titleText.setText(name);
      if (this.callback != null) {
         this.callback.onItemSelected(name, isProvince);
      }
      dismiss();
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
      this.binding = AuthSelectCityAndProvinceBinding.inflate(inflater, container, false);
      // Loaded in both branches, though only the province branch reads it.
      HashMap<String, String> provinces = AddressJsonUtils.getProvinces(this.getContext(), "provinces.json");
      AuthSelectCityAndProvinceBinding sheetBinding;
      ProvinceCityAdapter adapter;
      // Only the exact value "Province" lists provinces. Any other tag value is passed to
      // getCities as its lookup value for cities.json.
      if (Intrinsics.areEqual(this.getTag(), "Province")) {
         Context context = this.requireContext();
         Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
         // Only the map's values become list items and the keys are dropped; the order follows
         // HashMap iteration, which need not match the order in the file.
         Collection<String> provinceNames = provinces.values();
         Intrinsics.checkNotNullExpressionValue(provinceNames, "list.values");
         List list = CollectionsKt.toList(provinceNames);
         // String.valueOf turns a null tag into the text "null" before it reaches the adapter.
         adapter = new ProvinceCityAdapter(context, list, this, String.valueOf(this.getTag()));
         sheetBinding = this.binding;
         Intrinsics.checkNotNull(sheetBinding);
         sheetBinding.itemList.setAdapter(adapter);
         sheetBinding = this.binding;
         Intrinsics.checkNotNull(sheetBinding);
         sheetBinding.titleText.setText(this.getResources().getString(R.string.select_province));
      } else {
         Context context = this.requireContext();
         Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
         // getTag() is passed without conversion, so a null tag reaches getCities as null.
         List<String> cities = AddressJsonUtils.getCities(this.getContext(), "cities.json", this.getTag());
         Intrinsics.checkNotNullExpressionValue(cities, "getCities(context, Config.CitiesFile, tag)");
         adapter = new ProvinceCityAdapter(context, cities, this, String.valueOf(this.getTag()));
         sheetBinding = this.binding;
         Intrinsics.checkNotNull(sheetBinding);
         sheetBinding.itemList.setAdapter(adapter);
         sheetBinding = this.binding;
         Intrinsics.checkNotNull(sheetBinding);
         sheetBinding.titleText.setText(this.getResources().getString(R.string.select_city));
      }

      sheetBinding = this.binding;
      Intrinsics.checkNotNull(sheetBinding);
      return sheetBinding.getRoot();
   }

   public interface CityProvinceSheetClickListener {
      /**
       * isProvince is the value the adapter reported to onItemClick, passed on unchanged.
       */
      void onItemSelected(String name, boolean isProvince);
   }
}
