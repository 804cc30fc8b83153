package com.garsadex.pocket.IM.activity.componfragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TableRow;

import com.garsadex.PocketBackup.R;
import com.garsadex.pocket.common.interfaces.FragmentInjector;
import com.garsadex.pocket.utils.ExpressionUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RecentlyExpressionFragmentTest {

    /** The chat input's side: takes the expressions tapped. */
    public static class InputActivity extends FragmentActivity implements AllExpressionFragment.ExpressionHost {
        final List<String> typed = new ArrayList<>();

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout root = new FrameLayout(this);
            root.setId(View.generateViewId());
            setContentView(root);
            getSupportFragmentManager().beginTransaction().add(root.getId(), new PanelFragment()).commitNow();
        }

        @Override
        public void onExpressionClick(String name) {
            typed.add(name);
        }

        @Override
        public void onExpressionDelete() {
            typed.add("del");
        }
    }

    /** The expression panel, which holds the recent page. */
    public static class PanelFragment extends Fragment implements FragmentInjector {
        Fragment injected;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            FrameLayout page = new FrameLayout(getActivity());
            page.setId(View.generateViewId());
            getChildFragmentManager().beginTransaction().add(page.getId(), new RecentlyExpressionFragment()).commit();
            return page;
        }

        @Override
        public void inject(Fragment fragment) {
            injected = fragment;
        }
    }

    @Test
    public void showsTheRecentExpressionsAndADeleteKey() {
        ExpressionUtils.addRecentExpression(RuntimeEnvironment.getApplication(), "smile");
        ExpressionUtils.addRecentExpression(RuntimeEnvironment.getApplication(), "ok");
        InputActivity input = Robolectric.buildActivity(InputActivity.class).setup().get();

        TableRow row1 = input.findViewById(R.id.tableRow1);
        TableRow row3 = input.findViewById(R.id.tableRow3);
        assertEquals(8, row1.getChildCount());
        assertEquals("ok", row1.getChildAt(0).findViewById(R.id.img_express).getTag());
        assertEquals("smile", row1.getChildAt(1).findViewById(R.id.img_express).getTag());
        View delete = row3.getChildAt(7).findViewById(R.id.img_express);
        assertEquals("del", delete.getTag());

        row1.getChildAt(1).findViewById(R.id.img_express).performClick();
        delete.performClick();
        assertEquals(List.of("smile", "del"), input.typed);
        // The tapped expression is now the last used one.
        assertEquals("smile", ExpressionUtils.loadExpressionNames(input).get(0));
        PanelFragment panel = (PanelFragment) input.getSupportFragmentManager().getFragments().get(0);
        assertTrue(panel.injected instanceof RecentlyExpressionFragment);
    }
}
