/*
 * Signs in as the admin of a new company through ProjectAddActivityTest and launches the app, then
 * opens each menu editor. It taps edit icons on laid-out rows and saves with tv_right. Results are
 * then read back from MenuHelper's lists and, for the home grid, from the homeMenu preference.
 * names and workbench turn entity lists into names so that contains checks can be made.
 */
package com.galvitia.engine.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galvitia.common.util.SPUtil;
import com.galvitia.engine.R;
import com.galvitia.engine.Screens;
import com.galvitia.engine.helper.MenuHelper;
import com.galvitia.engine.helper.recycler.ItemTouchHelperAdapter;
import com.galvitia.engine.model.entity.HomeItemEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static com.galvitia.engine.activity.manage.project.ProjectAddActivityTest.adminOfNewCompany;
import static com.galvitia.engine.Screens.click;
import static com.galvitia.engine.fragment.HomeFragmentTest.launchApp;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A module moved from 更多 into the home or workbench grid is saved for the user; the menus come back rebuilt and stored. */
@RunWith(RobolectricTestRunner.class)
public class EditBenchActivityTest {

    @Test
    public void addModuleToHomeGrid() throws Exception {
        adminOfNewCompany("13700000018", "二组菜单公司");
        launchApp();
        assertFalse(names(MenuHelper.getInstance().getListHomeItems()).contains("绩效汇报"));

        EditBenchActivity edit = Robolectric.buildActivity(EditBenchActivity.class).setup().get();
        RecyclerView others = edit.findViewById(R.id.recycler_view_all);
        // A RecyclerView creates item views only when laid out, so it is measured and laid out at
        // 1080 by 1920 px before a view holder is asked for.
        others.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        others.layout(0, 0, 1080, 1920);
        // Position 0 of the list of other modules is expected to be 绩效汇报.
        View row = others.findViewHolderForAdapterPosition(0).itemView;
        assertTrue(Screens.texts(row).contains("绩效汇报"));
        click(row.findViewById(R.id.iv_edit));
        click(edit.findViewById(R.id.tv_right));

        // Saving finishes the editor, and the menus are checked only after that.
        assertTrue(Screens.idleUntil(edit::isFinishing));
        assertTrue(names(MenuHelper.getInstance().getListHomeItems()).contains("绩效汇报"));
        assertFalse(names(MenuHelper.getInstance().getListHomeUnSelect()).contains("绩效汇报"));
        assertTrue(((String) SPUtil.getParam("homeMenu", "")).contains("绩效汇报"));
    }

    /** 工作台 编辑: 机构看板 is added from 更多 into its group and 请假, moved first, taken out; the saved menu comes back so. */
    @Test
    public void moveWorkbenchModules() throws Exception {
        adminOfNewCompany("13700000218", "二组工作台菜单公司");
        launchApp();
        EditBenchPlatdormActivity edit = Robolectric.buildActivity(EditBenchPlatdormActivity.class).setup().get();
        View other = Screens.laidOut(edit.findViewById(R.id.recycler_view_all)).getChildAt(0);
        assertTrue(Screens.texts(other).contains("机构看板"));
        click(other.findViewById(R.id.iv_edit));
        RecyclerView mine = Screens.laidOut(edit.findViewById(R.id.recycler_view));
        // 请假 is first dragged onto a neighbouring tile of its group (what the drag helper does on the drop), then taken out
        for (int i = 0; i < mine.getChildCount(); i++) {
            if (Screens.texts(mine.getChildAt(i)).contains("请假")) {
                RecyclerView.ViewHolder leave = mine.getChildViewHolder(mine.getChildAt(i));
                int at = leave.getAdapterPosition();
                // The adapter's item view type here is a layout id, so a neighbour of type
                // recycler_item_beach_edit is a tile of the same group. With 请假 at 4 and another
                // type at 5, it moves to 3; otherwise it moves to 5.
                int to = mine.getAdapter().getItemViewType(at + 1) == R.layout.recycler_item_beach_edit ? at + 1 : at - 1;
                ((ItemTouchHelperAdapter) mine.getAdapter()).onItemMove(leave, at, to);
                // The list is laid out again after the move, before the same holder's edit icon is
                // clicked.
                Screens.laidOut(mine);
                click(leave.itemView.findViewById(R.id.iv_edit));
                break;
            }
        }
        click(edit.findViewById(R.id.tv_right));

        assertTrue(Screens.idleUntil(() -> workbench().contains("机构看板")));
        // Checked once the rebuilt menu holds 机构看板: the removed 请假 is gone from every group and
        // back among the unselected modules.
        assertFalse(workbench().contains("请假"));
        assertTrue(names(MenuHelper.getInstance().getListPlatformUnSelect()).contains("请假"));
    }

    /**
     * Collects the permission names of every group, in group order, into one list.
     */
    static List<String> workbench() {
        List<String> grid = new ArrayList<>();
        for (HomeItemEntity group : MenuHelper.getInstance().getListPlatformItems()) {
            grid.addAll(names(group.getPermissions()));
        }
        return grid;
    }

    static List<String> names(List<HomeItemEntity> items) {
        List<String> out = new ArrayList<>();
        for (HomeItemEntity e : items) {
            out.add(e.getName());
        }
        return out;
    }
}
