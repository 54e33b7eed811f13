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

import k.e0.d.Intrinsics;
import k.z.CollectionsKt;

/**
 * Bottom sheet listing either province names or city names. A pick updates the title, goes to the
 * callback, and then w2() is called.
 */
public final class AuthSelectCityAndProvinceFragment extends BottomSheetDialogFragment implements ProvinceCityAdapter.OnItemClickListener {
   private AuthSelectCityAndProvinceBinding binding;
   private final CityProvinceSheetClickListener callback;
   public Map<Integer, View> cachedViews;

   public AuthSelectCityAndProvinceFragment(CityProvinceSheetClickListener sheetClickCallBackListener) {
      super();
      Intrinsics.h(sheetClickCallBackListener, "sheetClickCallBackListener");
      this.cachedViews = (Map)(new LinkedHashMap());
      this.callback = sheetClickCallBackListener;
   }

   @Override
   public void onItemClick(String name, boolean isProvince) {
      Intrinsics.h(name, "name");
      AuthSelectCityAndProvinceBinding sheetBinding = this.binding;
      Intrinsics.e(sheetBinding);
      sheetBinding.titleText.setText(name);
      this.callback.onItemSelected(name, isProvince);
      w2();
   }

   public void clearViewCache() {
      this.cachedViews.clear();
   }

   @Override
   public void d1() {
      super.d1();
      this.clearViewCache();
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Intrinsics.h(inflater, "inflater");
      this.binding = AuthSelectCityAndProvinceBinding.inflate(inflater, container, false);
      HashMap<String, String> provinces = AddressJsonUtils.getProvinces(this.V(), "provinces.json");
      AuthSelectCityAndProvinceBinding sheetBinding;
      ProvinceCityAdapter adapter;
      // Only the exact value "Province" lists provinces. Any other z0() value is passed to
      // getCities as its lookup value for cities.json.
      if (Intrinsics.c(this.z0(), "Province")) {
         Context context = this.a2();
         Intrinsics.g(context, "requireContext()");
         // Only the map's values are listed. They come in HashMap order, which is unspecified and
         // need not match the order in provinces.json.
         Collection<String> provinceNames = provinces.values();
         Intrinsics.g(provinceNames, "list.values");
         List list = CollectionsKt.a0(provinceNames);
         // String.valueOf turns a null z0() into the text "null" before it reaches the adapter.
         adapter = new ProvinceCityAdapter(context, list, this, String.valueOf(this.z0()));
         sheetBinding = this.binding;
         Intrinsics.e(sheetBinding);
         sheetBinding.itemList.setAdapter(adapter);
         sheetBinding = this.binding;
         Intrinsics.e(sheetBinding);
         sheetBinding.titleText.setText(this.r0().getString(R.string.select_province));
      } else {
         Context context = this.a2();
         Intrinsics.g(context, "requireContext()");
         List<String> cities = AddressJsonUtils.getCities(this.V(), "cities.json", this.z0());
         Intrinsics.g(cities, "getCities(context, Config.CitiesFile, tag)");
         adapter = new ProvinceCityAdapter(context, cities, this, String.valueOf(this.z0()));
         sheetBinding = this.binding;
         Intrinsics.e(sheetBinding);
         sheetBinding.itemList.setAdapter(adapter);
         sheetBinding = this.binding;
         Intrinsics.e(sheetBinding);
         sheetBinding.titleText.setText(this.r0().getString(R.string.select_city));
      }

      sheetBinding = this.binding;
      Intrinsics.e(sheetBinding);
      return sheetBinding.a();
   }

   public interface CityProvinceSheetClickListener {
      void onItemSelected(String name, boolean isProvince);
   }
}
