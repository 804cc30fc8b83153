package com.garsadex.pocket;

/**
 * The app's resources under the names the code uses: strings directly, the other types in the
 * nested classes.
 */
public final class AppResources extends R.string {

	public static class string extends R.string {
	}

	public static class ResString extends R.string {
	}

	public static class StringRes extends R.string {
	}

	public static class id extends R.id {
	}

	public static class IdRes extends R.id {
	}

	public static class layout extends R.layout {
	}

	public static class LayoutRes extends R.layout {
	}

	public static class ImageRes extends R.drawable {
	}

	public static class ColorRes extends R.color {
	}

	public static class DimenRes extends R.dimen {
	}

	public static class ArrayRes extends R.array {
	}

	public static class ResArray extends R.array {
	}
}
