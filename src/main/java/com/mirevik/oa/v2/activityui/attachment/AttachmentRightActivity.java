package com.mirevik.oa.v2.activityui.attachment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.other.model.User;
import com.mirevik.oa.v2.base.BaseActivity;

import java.util.ArrayList;

/**
 * 附件权限：选择哪些人可以看到附件。Extras: "users" (the people to choose from) and "selected"
 * (those already chosen). Leaving returns "users" (the chosen ones) and "all" (everyone chosen).
 */
public class AttachmentRightActivity extends BaseActivity {
    ImageView imgBack;
    TextView tvBack;
    LinearLayout imgTitleLeft;
    TextView tvTitle1;
    CheckBox cb1;
    RelativeLayout layoutType1;
    RecyclerView rvUser;

    private ArrayList<User> users = new ArrayList<>();
    private ArrayList<User> selected = new ArrayList<>();
    private UserAdapter adapter = new UserAdapter();

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attachment_right);
        ButterKnife.bind(this);
        // A missing extra leaves the list empty.
        ArrayList<User> given = (ArrayList<User>) getIntent().getSerializableExtra("users");
        if (given != null) {
            users.addAll(given);
        }
        ArrayList<User> chosen = (ArrayList<User>) getIntent().getSerializableExtra("selected");
        if (chosen != null) {
            // The selection is rebuilt from users, in users order and matched by id. Chosen
            // entries that are not among the users are dropped, and selected holds the users' own
            // objects.
            for (User user : users) {
                if (indexOf(chosen, user) >= 0) {
                    selected.add(user);
                }
            }
        }
        rvUser.setLayoutManager(new LinearLayoutManager(this));
        rvUser.setAdapter(adapter);
        updateAll();
    }

    /**
     * Going back always goes through onBackPressed, so a result is always set.
     */
    void click() {
        onBackPressed();
    }

    /**
     * Chooses everyone, or no one when everyone was chosen.
     */
    void toggleCbAll() {
        // The box shows whether everyone is chosen, so the new state is the opposite of what it
        // shows now.
        boolean all = !cb1.isChecked();
        selected.clear();
        if (all) {
            selected.addAll(users);
        }
        adapter.notifyDataSetChanged();
        updateAll();
    }

    @Override
    public void onBackPressed() {
        Intent data = new Intent();
        // Leaving always returns RESULT_OK with the current choice; there is no cancel result.
        data.putExtra("users", selected);
        // "all" comes from the box, which updateAll keeps checked only when every user is chosen.
        data.putExtra("all", cb1.isChecked());
        setResult(RESULT_OK, data);
        finish();
    }

    private void updateAll() {
        // An empty user list never counts as everyone chosen.
        cb1.setChecked(!users.isEmpty() && selected.size() == users.size());
    }

    private static int indexOf(ArrayList<User> list, User user) {
        for (int i = 0; i < list.size(); i++) {
            // Users match by id only; two users whose ids are both null match.
            if (TextUtils.equals(list.get(i).id, user.id)) {
                return i;
            }
        }
        return -1;
    }

    private class UserAdapter extends RecyclerView.Adapter<UserHolder> {

        @Override
        public UserHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new UserHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_attachment_right_user, parent, false));
        }

        @Override
        public void onBindViewHolder(UserHolder holder, int position) {
            final User user = users.get(position);
            // The real name is shown, or the name when the real name is null or empty.
            holder.name.setText(TextUtils.isEmpty(user.realname) ? user.name : user.realname);
            holder.check.setChecked(indexOf(selected, user) >= 0);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tap toggles by id, so a different object with the same id is removed as
                    // well.
                    int index = indexOf(selected, user);
                    if (index >= 0) {
                        selected.remove(index);
                    } else {
                        selected.add(user);
                    }
                    notifyDataSetChanged();
                    // The "all" box follows every single toggle.
                    updateAll();
                }
            });
        }

        @Override
        public int getItemCount() {
            return users.size();
        }
    }

    static class UserHolder extends RecyclerView.ViewHolder {
        TextView name;
        CheckBox check;

        UserHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_user_name);
            check = itemView.findViewById(R.id.cb_user);
        }
    }
}
