package com.garsadex.pocket.map;

/**
 * How a map screen is shown: its title (a string resource, 0 for none).
 */
public class CommonMapOptions {

	public final int title;

	private CommonMapOptions(int title) {
		this.title = title;
	}

	public static class MapOptionsBuilder {
		private int title;

		public MapOptionsBuilder setTitle(int title) {
			this.title = title;
			return this;
		}

		public CommonMapOptions build() {
			return new CommonMapOptions(title);
		}
	}
}
