/*
 * Shows the front and back images of a gift card, loaded with Glide from two URL strings.
 * Factory.newInstance stores the strings in the arguments bundle under "front" and "back",
 * onCreate copies them into fields, and onViewCreated hands each one to Glide for its ImageView.
 * The binding exists only between onCreateView and onDestroyView.
 */
package ir.dalrotor.fragments.gift;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import ir.dalrotor.binding.GiftCardPreviewBinding;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class GiftCardPreviewFragment extends Fragment {


    private String frontImageUrl;
    private String backImageUrl;
    /**
     * Non-null only from onCreateView until onDestroyView clears it. getBinding is meant for that window
     * only.
     */
    private GiftCardPreviewBinding binding;
    public static final GiftCardPreviewFragment.Factory Companion = new GiftCardPreviewFragment.Factory(null);


    /**
     * Intrinsics.checkNotNull throws NullPointerException when the binding is null, so calls
     * outside the view window fail at once.
     */
    private final GiftCardPreviewBinding getBinding() {
        GiftCardPreviewBinding giftCardPreviewBinding = this.binding;
        Intrinsics.checkNotNull(giftCardPreviewBinding);
        return giftCardPreviewBinding;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        // Without arguments both URLs stay null and are passed to Glide as null.
        if (arguments != null) {
            frontImageUrl = arguments.getString("front");
            backImageUrl = arguments.getString("back");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        this.binding = GiftCardPreviewBinding.inflate(inflater, container, false);
        return getBinding().getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the reference keeps the fragment from holding on to the destroyed view tree
        // while it sits on the back stack.
        this.binding = null;
        clearViewCache();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // DiskCacheStrategy.ALL keeps both the downloaded data and the decoded result on disk, so
        // reopening the preview for the same URL can be served from the cache.
        Glide.with(getBinding().frontImage.getContext()).load(this.frontImageUrl).diskCacheStrategy(DiskCacheStrategy.ALL).into(getBinding().frontImage);
        Glide.with(getBinding().backImage.getContext()).load(this.backImageUrl).diskCacheStrategy(DiskCacheStrategy.ALL).into(getBinding().backImage);
    }


    public static final class Factory {
        private Factory() {
        }

        public /* synthetic */ Factory(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * param1 becomes the front image and param2 the back; the keys written here must match the
         * ones onCreate reads, and the arguments bundle survives fragment recreation.
         */
        public final GiftCardPreviewFragment newInstance(String param1, String param2) {
            Intrinsics.checkNotNullParameter(param1, "param1");
            Intrinsics.checkNotNullParameter(param2, "param2");
            GiftCardPreviewFragment giftCardPreviewFragment = new GiftCardPreviewFragment();
            Bundle bundle = new Bundle();
            bundle.putString("front", param1);
            bundle.putString("back", param2);
            giftCardPreviewFragment.setArguments(bundle);
            return giftCardPreviewFragment;
        }
    }

    public Map<Integer, View> viewCache = new LinkedHashMap();

    public void clearViewCache() {
        viewCache.clear();
    }
}
