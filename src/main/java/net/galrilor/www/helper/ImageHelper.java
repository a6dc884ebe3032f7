/*
 * Loads an image URL into an ImageView through GlideHelper's typed request manager. Every variant
 * here turns off animation and caches with DiskCacheStrategy.ALL, and they differ only in center
 * cropping, placeholder and rounded corners. The class extends AppGlideModule but overrides none
 * of its hooks.
 */
package net.galrilor.www.helper;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.module.AppGlideModule;

import net.galrilor.www.R;
import net.galrilor.www.view.GlideRoundedCornersTransform;

public final class ImageHelper extends AppGlideModule {

   /**
    * The only difference from loadImageWithoutAnimation is centerCrop, which scales the image to
    * fill the view and crops the overflow.
    */
   public static void loadImage(Context context, String imageUrl, ImageView imageView) {
      GlideHelper.with(context)
        .load(imageUrl)
        .dontAnimate()
        .centerCrop()
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .into(imageView);
    }

   public static void loadImageWithPlaceholder(Context context, String imageUrl, ImageView imageView, @DrawableRes int id) {
      GlideHelper.with(context)
              .load(imageUrl)
              .dontAnimate()
              .diskCacheStrategy(DiskCacheStrategy.ALL)
              .placeholder(id)
              .into(imageView);
    }

   /**
    * CenterCrop runs before the corner transform, so corners are rounded on the already cropped
    * bitmap; in the reverse order the crop could cut the rounded edges away. The placeholder is
    * fixed and not chosen by the caller.
    */
   public static void loadRoundedImage(Context context, String imageUrl, ImageView imageView, int roundPixelSize, GlideRoundedCornersTransform.CornerType cornerType) {
      GlideHelper.with(context)
              .load(imageUrl)
              .dontAnimate()
              .diskCacheStrategy(DiskCacheStrategy.ALL)
              .placeholder(R.mipmap.default_image_middle)
              .transform(new CenterCrop(),
                      new GlideRoundedCornersTransform(context, roundPixelSize, cornerType))
              .into(imageView);
    }


   public static void loadImageWithoutAnimation(Context context, String imageUrl, ImageView imageView) {
      GlideHelper.with(context)
              .load(imageUrl)
              .dontAnimate()
              .diskCacheStrategy(DiskCacheStrategy.ALL)
              .into(imageView);
    }

   public static void loadImageWithPlaceholderNoAnimation(Context context, String imageUrl, ImageView imageView, @DrawableRes int id) {
      GlideHelper.with(context)
              .load(imageUrl)
              .dontAnimate()
              .centerCrop()
              .diskCacheStrategy(DiskCacheStrategy.ALL)
              .placeholder(id)
              .into(imageView);
    }
   /**
    * Runs the same chain as loadImageWithPlaceholder, with animation turned off and no fade
    * applied.
    */
   public static void loadImageWithPlaceholderFade(Context context, String imageUrl, ImageView imageView, @DrawableRes int id) {
      GlideHelper.with(context)
              .load(imageUrl)
              .dontAnimate()
              .diskCacheStrategy(DiskCacheStrategy.ALL)
              .placeholder(id)
              .into(imageView);
    }
}
