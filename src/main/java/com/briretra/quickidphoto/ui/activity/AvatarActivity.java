/*
 * Lets the user pick a preset avatar from a four-column grid and set it as their profile picture.
 * initDatas builds the top bar and the current-avatar image, sets up the grid, then requests the
 * avatar list through UserViewModel. The reply fills allAvatars and a first window of twelve
 * entries in visibleAvatars, which is the list the adapter renders. Tapping a cell marks it,
 * previews it and records its name in selectedAvatar. The change button sends that name, and on
 * success the user profile is fetched again and saved to AppSettings, while the expand toggle
 * swaps visibleAvatars between the first twelve and the full list.
 */
package com.briretra.quickidphoto.ui.activity;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import app.binding.AvatarActivityBinding;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import app.order.UserViewModel;

import com.briretra.baseproject.base.activity.ViewBindingBaseActivity;
import com.briretra.baseproject.bean.user.AvatarInfo;
import com.briretra.baseproject.bean.user.AvatarRoot;
import com.briretra.baseproject.bean.user.User;
import com.briretra.baseproject.utils.AppUtil;
import com.briretra.baseproject.utils.DisplayUtil;
import com.briretra.baseproject.utils.LogUtil;
import com.briretra.baseproject.utils.MyImageLoader;
import com.briretra.baseproject.utils.ToastUtil;
import com.briretra.baseproject.utils.nodoubleclick.AntiShake;
import com.briretra.baseproject.widgets.decoration.EvenItemDecoration;
import com.briretra.quickidphoto.AppSettings;
import com.briretra.quickidphoto.R;
import com.briretra.quickidphoto.ui.adapter.AvatarAdapter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

/**
 * One onClick serves the back, expand and change views, telling them apart by view id.
 */
public final class AvatarActivity extends ViewBindingBaseActivity<AvatarActivityBinding> implements View.OnClickListener {
    /**
     * Callers launch this screen through this shared instance's start method.
     */
    public static final AvatarActivity.Companion companion = new AvatarActivity.Companion((DefaultConstructorMarker)null);
    /**
     * The view model is built on first getViewModel call through ViewModelProvider scoped to this
     * activity, so later calls reuse the same UserViewModel.
     */
    private final Lazy viewModel;
    /**
     * Holds every avatar from the last non-empty load and is the source for both the collapsed and
     * the expanded view.
     */
    private final List allAvatars;
    /**
     * Given to AvatarAdapter at setup and afterwards changed in place with clear and add, each
     * change followed by notifyDataSetChanged.
     */
    private final List visibleAvatars;
    /**
     * Number of avatars shown while collapsed; with four columns that is three rows.
     */
    private final int initialVisibleCount;
    /**
     * False while only the first initialVisibleCount avatars show; toggleExpand flips it.
     */
    private boolean expanded;
    /**
     * Divides the row width left over after the cells and margins into item spacing.
     */
    private int gapDivisor;
    /**
     * Sent as the page parameter; it stays 0 because nothing here changes it.
     */
    private int pageIndex;
    /**
     * Holds the avatar name from getAvatar, not the full URL; an empty string means nothing is
     * chosen, and uploadAvatar rejects that.
     */
    private String selectedAvatar;
    private final String avatarType;
    /**
     * Null until setupRecycler runs, which is why every use checks it first.
     */
    private AvatarAdapter avatarAdapter;
    /**
     * Sent as current_version with every request and checked for null before each use.
     */
    private final String mVersionName;

    @Override
    public AvatarActivityBinding getViewBinding() {
        AvatarActivityBinding binding = AvatarActivityBinding.inflate(this.getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return binding;
    }

    @Override
    public void initDatas() {
        this.setupViews();
        this.setupRecycler();
        // Runs after setupRecycler because applyAvatarRoot only sets the base URL and refreshes
        // the grid when avatarAdapter already exists.
        this.loadAvatars();
    }

    private final UserViewModel getViewModel() {
        return (UserViewModel)this.viewModel.getValue();
    }

    private final void setupRecycler() {
        // The four columns here must match the column count given to EvenItemDecoration and the
        // four cells in the spacing formula.
        GridLayoutManager lm = new GridLayoutManager(this, 4);
        // Spacing between the four 62dp columns, leaving a 10dp margin on each side
        int spacing = (DisplayUtil.getScreenWidth(this) - DisplayUtil.dip2px(this, 62.0F) * 4 - DisplayUtil.dip2px(this, 10.0F) * 2) / this.gapDivisor;
        // For example, a 1080px-wide screen at density 3 gives (1080 − 4 × 186 − 2 × 30) / 10 =
        // 27px between cells.
        this.getBinding().mAvatarList.addItemDecoration(new EvenItemDecoration(spacing, 4));
        this.getBinding().mAvatarList.setLayoutManager(lm);
        this.avatarAdapter = new AvatarAdapter(this.visibleAvatars);
        this.getBinding().mAvatarList.setAdapter(this.avatarAdapter);
        AvatarAdapter quickAdapter = this.avatarAdapter;
        if (quickAdapter != null) {
            // position indexes visibleAvatars, the list the grid shows; every visible mark is
            // cleared before the tapped one is set, so only one visible cell looks selected.
            quickAdapter.setOnItemClickListener((adapter, view, position) -> {
                for (AvatarInfo it : (List<AvatarInfo>) this.visibleAvatars) {
                    it.setClicked(false);
                }

                AvatarInfo chosen = (AvatarInfo)this.visibleAvatars.get(position);
                chosen.setClicked(true);
                String baseUrl;
                AvatarAdapter current = this.avatarAdapter;
                if (current != null) {
                    baseUrl = current.getBaseUrl();
                } else {
                    baseUrl = null;
                }

                // The preview address joins the server base URL stored by applyAvatarRoot with the
                // avatar name, while only the name is kept for the upload.
                String path = baseUrl + chosen.getAvatar();
                MyImageLoader.loadCircleImage(path, this.getBinding().mAvatarCurrent);
                current = this.avatarAdapter;
                if (current != null) {
                    // A full refresh redraws both the cleared cells and the newly marked one.
                    current.notifyDataSetChanged();
                }

                this.selectedAvatar = chosen.getAvatar();
            });
        }
    }

    private final void setupViews() {
        this.getBinding().mTopBar.backView.setVisibility(View.VISIBLE);
        this.getBinding().mTopBar.container.setBackgroundColor(ContextCompat.getColor(this, R.color.color_white));
        this.getBinding().mTopBar.topTitle.setText(this.getString(R.string.avatar_title));
        this.getBinding().mAvatarList.setNestedScrollingEnabled(true);
        // Shows the saved user's current avatar until another is tapped; nothing loads when no
        // user is stored.
        User user = AppSettings.getInstance().getUser();
        if (user != null) {
            String url = user.getAvatar();
            MyImageLoader.loadCircleImage(url, this.getBinding().mAvatarCurrent);
        }

        this.getBinding().mTopBar.backView.setOnClickListener(this);
        this.getBinding().mAvatarAllLayout.setOnClickListener(this);
        this.getBinding().mAvatarChange.setOnClickListener(this);
    }

    private final void loadAvatars() {
        HashMap params = new HashMap();
        params.put("page", String.valueOf(this.pageIndex));
        params.put("target", "a_kpzjz");
        String versionName = this.mVersionName;
        Intrinsics.checkNotNullExpressionValue(versionName, "mVersionName");
        params.put("current_version", versionName);
        // A failure reply shows the empty view, and a success reply goes to applyAvatarRoot.
        this.getViewModel().launchAvatars(params, new Function1() {
            // This Object overload adapts the generic Function1 call to the typed invoke and
            // returns Unit as Kotlin expects.
            public Object invoke(Object value) {
                this.invoke((String)value);
                return Unit.INSTANCE;
            }

            public final void invoke(String it) {
                AvatarActivity.this.showEmptyView();
            }
        }, new Function1() {
            public Object invoke(Object value) {
                this.invoke((AvatarRoot)value);
                return Unit.INSTANCE;
            }

            public final void invoke(AvatarRoot root) {
                AvatarActivity.this.applyAvatarRoot(root);
            }
        });
    }

    private final void applyAvatarRoot(AvatarRoot root) {
        // A null result is handled the same way as a failed request.
        if (root == null) {
            this.showEmptyView();
        } else {
            AvatarAdapter adapter = this.avatarAdapter;
            if (adapter != null) {
                // The base URL is stored before the list so that taps can build full preview
                // addresses.
                adapter.setBaseUrl(root.getImageUrl());
            }

            Collection avatars = root.getList();
            // An empty list leaves both lists and the grid as they were and shows no empty view.
            if (!avatars.isEmpty()) {
                this.allAvatars.clear();
                this.allAvatars.addAll(avatars);
                // With 20 avatars, for example, only indexes 0 to 11 are added; with 12 or fewer,
                // all of them are added.
                if (this.allAvatars.size() > this.initialVisibleCount) {
                    int i = 0;

                    for(int count = this.initialVisibleCount; i < count; ++i) {
                        this.visibleAvatars.add(this.allAvatars.get(i));
                    }
                } else {
                    this.visibleAvatars.addAll(this.allAvatars);
                }

                adapter = this.avatarAdapter;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Fetches the user again after an upload so that AppSettings holds the new avatar. Both
     * replies close the dialog that uploadAvatar opened, and Intrinsics.checkNotNull throws if no
     * user id is stored.
     */
    private final void refreshUserProfile() {
        HashMap params = new HashMap();
        String userId = AppSettings.getInstance().getUserId();
        Intrinsics.checkNotNull(userId);
        params.put("user_id", userId);
        params.put("member_id", userId);
        params.put("target", "a_kpzjz");
        String versionName = this.mVersionName;
        Intrinsics.checkNotNullExpressionValue(versionName, "mVersionName");
        params.put("current_version", versionName);
        this.getViewModel().launchUser(params, new Function1() {
            public Object invoke(Object value) {
                this.invoke((String)value);
                return Unit.INSTANCE;
            }

            public final void invoke(String it) {
                AvatarActivity.this.dismissDialog();
                LogUtil.e("获取最新用户资料失败");
            }
        }, new Function1() {
            public Object invoke(Object value) {
                this.invoke((User)value);
                return Unit.INSTANCE;
            }

            public final void invoke(User user) {
                AvatarActivity.this.dismissDialog();
                // The success toast appears only when a user comes back; a null user just closes
                // the dialog.
                if (user != null) {
                    AppSettings.getInstance().saveUser(user);
                    ToastUtil.s(AvatarActivity.this.getString(R.string.toast_avater_upload_suc));
                }

            }
        });
    }

    private final void uploadAvatar() {
        // selectedAvatar starts empty and is set only by tapping a cell, so the user must tap one
        // before uploading.
        if (this.selectedAvatar.length() == 0) {
            ToastUtil.s(this.getString(R.string.avatar_must_choose));
        } else {
            String userId = AppSettings.getInstance().getUserId();
            HashMap params = new HashMap();
            params.put("type", this.avatarType);
            Intrinsics.checkNotNull(userId);
            params.put("member_id", userId);
            params.put("name", this.selectedAvatar);
            params.put("target", "a_kpzjz");
            String versionName = this.mVersionName;
            Intrinsics.checkNotNullExpressionValue(versionName, "mVersionName");
            params.put("current_version", versionName);
            // The progress dialog stays open until the failure handler below or one of
            // refreshUserProfile's replies closes it.
            this.showCustomDialog("");
            this.getViewModel().launchImageMark(params, new Function1() {
                public Object invoke(Object value) {
                    this.invoke((String)value);
                    return Unit.INSTANCE;
                }

                public final void invoke(String it) {
                    AvatarActivity.this.dismissDialog();
                    ToastUtil.s(AvatarActivity.this.getString(R.string.toast_avater_upload_fail));
                }
            }, new Function1() {
                // The success value is ignored, and the only follow-up is refreshing the profile.
                public Object invoke(Object value) {
                    AvatarActivity.this.refreshUserProfile();
                    return Unit.INSTANCE;
                }
            });
        }

    }

    /**
     * Nothing in this class hides the failure view or shows the grid again afterwards.
     */
    private final void showEmptyView() {
        this.getBinding().mAvatarFail.setVisibility(View.VISIBLE);
        this.getBinding().mAvatarList.setVisibility(View.GONE);
    }

    private final void toggleExpand() {
        // With 12 or fewer avatars there is nothing more to reveal, so only a toast appears and
        // expanded stays unchanged.
        if (this.allAvatars.size() <= this.initialVisibleCount) {
            ToastUtil.s(this.getString(R.string.avatar_toast_all));
        } else {
            this.expanded = !this.expanded;
            this.visibleAvatars.clear();
            if (this.expanded) {
                this.visibleAvatars.addAll(this.allAvatars);
                // Keep only the first selected avatar marked
                boolean first = false;

                // Marks on avatars past the first twelve survive taps made while collapsed,
                // because a tap clears only visible cells; for example, tapping 15 while expanded
                // and then 3 while collapsed leaves both marked, and this loop keeps 3.
                for (AvatarInfo element : (List<AvatarInfo>) this.visibleAvatars) {
                    if (element.isClicked()) {
                        if (!first) {
                            first = true;
                        } else {
                            element.setClicked(false);
                        }
                    }
                }

                this.getBinding().mAvatarArrow.setText(this.getString(R.string.avatar_close));
                this.getBinding().mAvatarArrowView.setImageResource(R.drawable.icon_avatar_up);
            } else {
                // Indexes 0 to 11 stay in range because this branch runs only when allAvatars
                // holds more than initialVisibleCount items.
                int i = 0;

                for(int count = this.initialVisibleCount; i < count; ++i) {
                    this.visibleAvatars.add(this.allAvatars.get(i));
                }

                this.getBinding().mAvatarArrow.setText(this.getString(R.string.avatar_show_all));
                this.getBinding().mAvatarArrowView.setImageResource(R.drawable.icon_avatar_down);
            }

            AvatarAdapter adapter = this.avatarAdapter;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }

        }
    }

    @Override
    public void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Clicks that AntiShake.check flags for this id are dropped.
        if (!AntiShake.check(view.getId())) {
            int id = view.getId();
            if (id == R.id.mAvatarAllLayout) {
                this.toggleExpand();
            } else if (id == R.id.mAvatarChange) {
                this.uploadAvatar();
            } else if (id == R.id.mBackView) {
                this.finish();
            }

        }
    }

    /**
     * Forwards to the private applyAvatarRoot so that code outside the instance can deliver a
     * loaded result.
     */
    public static final void handleAvatarRootLoaded(AvatarActivity activity, AvatarRoot root) {
        activity.applyAvatarRoot(root);
    }

    /**
     * Forwards to the private showEmptyView for a failed avatar load.
     */
    public static final void onAvatarLoadFailed(AvatarActivity activity) {
        activity.showEmptyView();
    }

    /**
     * Forwards to the private refreshUserProfile after an upload succeeds.
     */
    public static final void onUploadSucceeded(AvatarActivity activity) {
        activity.refreshUserProfile();
    }

    public AvatarActivity() {
        // The view model provider is only called on first use, after the activity exists, not
        // during construction.
        Function0 viewModelInitializer = new Function0() {
            public UserViewModel invoke() {
                return new ViewModelProvider(AvatarActivity.this).get(UserViewModel.class);
            }
        };
        this.viewModel = LazyKt.lazy(viewModelInitializer);
        this.allAvatars = new ArrayList();
        this.visibleAvatars = new ArrayList();
        this.initialVisibleCount = 12;
        this.gapDivisor = 10;
        this.selectedAvatar = "";
        this.avatarType = "avatar";
        this.mVersionName = AppUtil.getAppVersionName();
    }

    public static final class Companion {
        /**
         * Starts the screen with an explicit intent and no extras; context must not be null.
         */
        public final void start(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            context.startActivity(new Intent(context, AvatarActivity.class));
        }

        private Companion() {
        }

        /**
         * Delegates to the private constructor; the marker argument is unused.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
