package com.garsadex.pocket.logics.list.standards;

import com.garsadex.pocket.logics.list.loader.ListLoader;

import java.util.List;

/**
 * The parts a list manager loads with.
 */
public class StandardListManagerLogic {

	/** Loads all rows at once (not on the main thread); a heavy load shows the loading view. */
	public abstract static class LoadLogic<T, C> {

		public abstract C call(ListLoader<T, C> listLoader);

		/** The result that stands for a load that threw. */
		public abstract C errorEdition(Throwable e);

		public boolean isHeavy() {
			return true;
		}
	}

	/** Loads one page (not on the main thread). */
	public interface DataLoader<T, C> {
		C load(ListLoader<T, C> listLoader);
	}

	/** Picks the rows out of a page's result; null when the load failed. */
	public interface DataHandler<T, C> {
		List<T> handle(C result);
	}
}
