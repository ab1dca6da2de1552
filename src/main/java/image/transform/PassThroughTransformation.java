package image.transform;

import android.content.Context;

import java.security.MessageDigest;

import com.bumptech.glide.load.Transformation;

import com.bumptech.glide.load.engine.Resource;

/**
 * Transformation that hands back the given resource unchanged.
 *
 * @param <T> The type of the data held by the resource.
 */
public final class PassThroughTransformation<T> implements Transformation<T> {


	/**
	 * Shared instance; the transformation holds no state, so one object serves every type.
	 */
	public static final Transformation<?> IDENTITY_TRANSFORMATION = new PassThroughTransformation<>() ;

	/**
	 * Returns the given resource without modification.
	 */
	@Override
	public Resource<T> transform(
			Context context, Resource<T> resource, int outWidth, int outHeight) {
		// The size arguments are ignored, so the caller gets back the very same resource object.
		return resource;
	}

	/**
	 * Contributes nothing to the cache key, so every use of this transformation hashes alike.
	 */
	@Override
	public void updateDiskCacheKey(MessageDigest messageDigest) {
		// Do nothing.
	}
}
