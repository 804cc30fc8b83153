/*
 * Wraps any PagerAdapter so paging loops endlessly, while callers only ever see real page
 * positions. With more than one real page, the wrapper adds a copy of the last page before the
 * first and a copy of the first page after the last. When scrolling settles on a copy, the pager
 * jumps without animation to the matching real page. Listeners added through the public API are
 * kept in a private list; ViewPager itself only gets internalListener, which turns virtual
 * positions into real ones before dispatching.
 */
package com.garsadex.pocket.ui.widget;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class LoopViewPager extends ViewPager {

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// do sth unimportant to change widthMeasureSpec & heightMeasureSpec when
		// android:layout_width="wrap_content" or
		// android:layout_height="wrap_content"
		if (getChildCount() > 0) {
			// If the incoming spec size equals WRAP_CONTENT or 0, the spec is replaced by an exact
			// one taken from the first child's measured size.
			int widthMode = MeasureSpec.getSize(widthMeasureSpec);
			int heightMode = MeasureSpec.getSize(heightMeasureSpec);
			View child = getChildAt(0);
			child.measure(widthMeasureSpec, heightMeasureSpec);
			if (widthMode == LayoutParams.WRAP_CONTENT || widthMode == 0) {
				widthMeasureSpec = MeasureSpec.makeMeasureSpec(child.getMeasuredWidth(), MeasureSpec.EXACTLY);
			}
			if (heightMode == LayoutParams.WRAP_CONTENT || heightMode == 0) {
				heightMeasureSpec = MeasureSpec.makeMeasureSpec(child.getMeasuredHeight(), MeasureSpec.EXACTLY);
			}
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	static int wrapIndex(int realIndex, int count) {
		// Maps a virtual position to a real one. With count 3, virtual 0 gives (0-1+3)%3 = 2, the
		// last page; virtual 1 gives 0; virtual 4 gives 6%3 = 0. A count of 0 or 1 always yields
		// 0.
		return count <= 1 ? 0 : (realIndex - 1 + count) % count;
	}

	static int toVirtualPosition(int realPosition) {
		// Real page 0 sits at virtual position 1, just after the leading copy.
		return realPosition + 1;
	}

	private LoopPagerAdapter loopAdapter;

	@Override
	public void setAdapter(PagerAdapter adapter) {
		// ViewPager is given the wrapper, not the caller's adapter. Passing null clears both.
		loopAdapter = (adapter == null) ? null : new LoopPagerAdapter(adapter);
		super.setAdapter(loopAdapter);
		setCurrentItem(0, false);
	}

	@Override
	public PagerAdapter getAdapter() {
		// Returns the caller's adapter, so outside code never sees the added copies.
		return loopAdapter != null ? loopAdapter.innerAdapter : null;
	}

	@Override
	public int getCurrentItem() {
		// Converts ViewPager's virtual position back to a real one, or returns 0 when no adapter
		// is set.
		return loopAdapter != null ? loopAdapter.getRealPosition(super.getCurrentItem()) : 0;
	}

	@Override
	public void setCurrentItem(int item, boolean smoothScroll) {
		super.setCurrentItem(toVirtualPosition(item), smoothScroll);
	}

	@Override
	public void setCurrentItem(int item) {
		super.setCurrentItem(toVirtualPosition(item), true);
	}

	/*========= Listener =========*/

	List<OnPageChangeListener> pageListeners;

	@Override
	public void setOnPageChangeListener(OnPageChangeListener listener) {
		// Removing first keeps this listener from being added twice; other listeners stay
		// registered.
		removeOnPageChangeListener(listener);
		addOnPageChangeListener(listener);
	}

	@Override
	public void addOnPageChangeListener(OnPageChangeListener listener) {
		if (pageListeners == null) {
			pageListeners = new ArrayList<OnPageChangeListener>();
		}
		pageListeners.add(listener);
	}

	@Override
	public void removeOnPageChangeListener(OnPageChangeListener listener) {
		if (pageListeners != null) {
			pageListeners.remove(listener);
		}
	}

	@Override
	public void clearOnPageChangeListeners() {
		if (pageListeners != null) {
			pageListeners.clear();
		}
	}

	private void dispatchPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		if (this.pageListeners != null) {
			int len = this.pageListeners.size();
			for (int i = 0; i < len; ++i) {
				OnPageChangeListener listener = this.pageListeners.get(i);
				if (listener != null) {
					listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
				}
			}
		}
	}

	private void dispatchPageSelected(int position) {
		if (this.pageListeners != null) {
			int len = this.pageListeners.size();
			for (int i = 0; i < len; ++i) {
				OnPageChangeListener listener = this.pageListeners.get(i);
				if (listener != null) {
					listener.onPageSelected(position);
				}
			}
		}
	}

	private void dispatchPageScrollStateChanged(int state) {
		if (this.pageListeners != null) {
			int len = this.pageListeners.size();
			for (int i = 0; i < len; ++i) {
				OnPageChangeListener listener = this.pageListeners.get(i);
				if (listener != null) {
					listener.onPageScrollStateChanged(state);
				}
			}
		}
	}

	/**
	 * This is the only listener registered with ViewPager itself. It converts virtual positions to
	 * real ones and performs the jump from a copy to its real page.
	 */
	private OnPageChangeListener internalListener = new OnPageChangeListener() {
		private float lastOffset = -1;
		private float lastSelectedPage = -1;

		@Override
		public void onPageScrollStateChanged(int state) {
			if (loopAdapter != null) {
				int position = LoopViewPager.super.getCurrentItem();
				// Once scrolling stops on a copy at either end, the pager jumps without animation
				// to the real page it mirrors. With 3 real pages, resting on virtual 4 gives real
				// 0, and setCurrentItem(0) then moves to virtual 1.
				if (state == ViewPager.SCROLL_STATE_IDLE && (position == 0 || position == loopAdapter.getCount() - 1)) {
					LoopViewPager.this.setCurrentItem(loopAdapter.getRealPosition(position), false);
				}
			}
			LoopViewPager.this.dispatchPageScrollStateChanged(state);
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			if (loopAdapter == null) {
				this.lastOffset = positionOffset;
				if (positionOffset > 0.5) {
					LoopViewPager.this.dispatchPageScrolled(0, 0.0f, 0);
				} else {
					LoopViewPager.this.dispatchPageScrolled(position, 0.0f, 0);
				}
				return;
			}
			int realPosition = loopAdapter.getRealPosition(position);
			int max = loopAdapter.getCount() - 1;
			// Two zero offsets in a row while on an end copy also trigger the jump. A max of 0
			// means a single page, which has no copies.
			if(positionOffset==0&&lastOffset==0&&max!=0&&(position==0||position==max)){
				LoopViewPager.this.setCurrentItem(realPosition, false);
			}
			this.lastOffset = positionOffset;
			// On the last real page the offset is not forwarded. Past halfway toward the next
			// page, listeners are told real page 0; otherwise they are told the last page. Both
			// cases report a zero offset.
			if (realPosition != loopAdapter.getRealCount() - 1) {
				LoopViewPager.this.dispatchPageScrolled(realPosition, positionOffset, positionOffsetPixels);
			} else {
				if (positionOffset > 0.5) {
					LoopViewPager.this.dispatchPageScrolled(0, 0.0f, 0);
				} else {
					LoopViewPager.this.dispatchPageScrolled(realPosition, 0.0f, 0);
				}
			}
		}

		@Override
		public void onPageSelected(int position) {
			int realPosition = loopAdapter.getRealPosition(position);
			// Skips repeats, so the jump between a copy and its real page, which share a real
			// position, does not report the same page twice.
			if (this.lastSelectedPage != realPosition) {
				this.lastSelectedPage = realPosition;
				LoopViewPager.this.dispatchPageSelected(realPosition);
			}
		}
	};

	public LoopViewPager(Context context) {
		this(context, null);
	}

	public LoopViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Uses super so internalListener goes to ViewPager rather than into pageListeners.
		super.addOnPageChangeListener(internalListener);
	}

	private static class LoopPagerAdapter extends PagerAdapter {

		final PagerAdapter innerAdapter;

		LoopPagerAdapter(PagerAdapter adapter) {
			this.innerAdapter = adapter;
		}

		/**
		 * Items held back from destroyItem for the two virtual positions that show the first and
		 * last real pages, keyed by virtual position.
		 */
		private SparseArray<Object> cachedItems = new SparseArray<Object>();

		@Override
		public void notifyDataSetChanged() {
			// Drops the held items so stale ones are not reused after the data changes.
			cachedItems = new SparseArray<Object>();
			super.notifyDataSetChanged();
		}

		int getRealPosition(int position) {
			return LoopViewPager.wrapIndex(position, this.innerAdapter.getCount());
		}

		int getRealCount() {
			return this.innerAdapter.getCount();
		}

		@Override
		public int getCount() {
			// With 3 real pages the count is 5; 0 or 1 pages get no copies.
			int realCount = getRealCount();
			// [0] - [1, 2, 3] - [4]
			return realCount > 1 ? (realCount + 2) : realCount;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			int realPosition = getRealPosition(position);
			// A held item for this virtual position is handed back once and removed from the
			// cache. Otherwise the caller's adapter builds the item for the real position.
			Object generatedItem = cachedItems.get(position);
			if (generatedItem != null) {
				cachedItems.remove(position);
			} else {
				generatedItem = this.innerAdapter.instantiateItem(container, realPosition);
			}
			return generatedItem;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			int realCount = getRealCount();
			// Virtual positions 1 and realCount show the first and last real pages, and their
			// items are kept for reuse instead of destroyed. Every other position, including the
			// end copies, is destroyed in the caller's adapter at its real position.
			if (position == 1 || position == realCount) {
				cachedItems.put(position, object);
			} else {
				// [0] - [1, 2, 3] - [4]
				int realPosition = getRealPosition(position);
				this.innerAdapter.destroyItem(container, realPosition, object);
			}
		}

		@Override
		public void finishUpdate(ViewGroup container) {
			this.innerAdapter.finishUpdate(container);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return this.innerAdapter.isViewFromObject(view, object);
		}

		@Override
		public void restoreState(Parcelable bundle, ClassLoader classLoader) {
			this.innerAdapter.restoreState(bundle, classLoader);
		}

		@Override
		public Parcelable saveState() {
			return this.innerAdapter.saveState();
		}

		@Override
		public void startUpdate(ViewGroup container) {
			this.innerAdapter.startUpdate(container);
		}
		
		 @Override
	     public void setPrimaryItem(ViewGroup container, int position, Object object) {
	         this.innerAdapter.setPrimaryItem(container, position, object);
	     }
	}
}
