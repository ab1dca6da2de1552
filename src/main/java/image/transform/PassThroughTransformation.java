package image.transform;

import android.content.Context;

import java.security.MessageDigest;

import sa.l_2;

import va.G_2;

/**
 * Transformation that hands back the given resource unchanged.
 *
 * @param <T> The type of the data held by the resource.
 */
public final class PassThroughTransformation<T> implements l_2<T> {


	/**
	 * Shared instance; the transformation holds no state, so one object serves every type.
	 */
	public static final l_2<?> IDENTITY_TRANSFORMATION = new PassThroughTransformation<>() ;

	/**
	 * Returns the given resource without modification.
	 */
	@Override
	public G_2<T> a(
			Context context, G_2<T> resource, int outWidth, int outHeight) {
		// The size arguments are ignored, so the caller gets back the very same resource object.
		return resource;
	}

	/**
	 * Contributes nothing to the cache key, so every use of this transformation hashes alike.
	 */
	@Override
	public void a(MessageDigest messageDigest) {
		// Do nothing.
	}
}
