/*
 * Builds the dashboard once in onCreate from stored preferences: title, news ticker, banners,
 * categories and drawer. It then refreshes the balances each time the screen returns in onResume.
 * Category taps arrive as CategoryClickEvent over EventBus, which reaches this screen only between
 * onStart and onStop. onEvent maps the tapped category's name to the screen it opens, or to the
 * AEPS address request. Server calls send the "userName" and "password" values from PrefUtils. The
 * drawer's entries depend on the stored user type, and Logout blanks those credentials and
 * restarts the app's task.
 */
package com.belnodex.merchant.cyberplate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.belnodex.merchant.cyberplate.activities.BillPayActivity;
import com.belnodex.merchant.cyberplate.activities.ChangePasswordActivity;
import com.belnodex.merchant.cyberplate.activities.ChangeTPINActivity;
import com.belnodex.merchant.cyberplate.activities.HistoryActivity;
import com.belnodex.merchant.cyberplate.activities.MPosActivity;
import com.belnodex.merchant.cyberplate.activities.MoneyMainActivity;
import com.belnodex.merchant.cyberplate.activities.PaymentRequestMainActivity;
import com.belnodex.merchant.cyberplate.activities.ProfileActivity;
import com.belnodex.merchant.cyberplate.activities.RechargeActivity;
import com.belnodex.merchant.cyberplate.activities.ViewUserMainActivity;
import com.belnodex.merchant.cyberplate.adapter.CategoryAdapter;
import com.belnodex.merchant.cyberplate.adapter.CustomPagerAdapter;
import com.belnodex.merchant.cyberplate.adapter.PinnedHeaderItemDecoration;
import com.belnodex.merchant.cyberplate.add_user.SignUpActivity;
import com.belnodex.merchant.cyberplate.aeps_iframe.AepsInterface;
import com.belnodex.merchant.cyberplate.aeps_iframe.response_pojo.IFrameResponse;
import com.belnodex.merchant.cyberplate.bank_settlement_pack.activities.BankSettlementActivity;
import com.belnodex.merchant.cyberplate.bbps.BBPSMainActivity;
import com.belnodex.merchant.cyberplate.dthbooking.activity.DTHPacksListActivity;
import com.belnodex.merchant.cyberplate.events.CategoryClickEvent;
import com.belnodex.merchant.cyberplate.giftcard.activity_gidtcard.GiftCardList;
import com.belnodex.merchant.cyberplate.pojo.balance.UserBalance;
import com.belnodex.merchant.cyberplate.pojo.model.BannerURL;
import com.belnodex.merchant.cyberplate.pojo.model.Category;
import com.belnodex.merchant.cyberplate.utils.ApiServiceGenerator;
import com.belnodex.merchant.cyberplate.utils.Constant.DashboardCatagory;
import com.belnodex.merchant.cyberplate.utils.PrefUtils;
import com.belnodex.merchant.cyberplate.utils.ServiceCallApi;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The dashboard: company name, news ticker, banner slideshow, the categories (each opens its
 * area's entry screen), the balances in the bottom toolbar, and the drawer.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * These labels are both the text shown in the drawer and the keys matched in drawerTarget and
     * the click listener, so one constant keeps all three in step.
     */
    static final String DRAWER_PROFILE = "Profile";
    static final String DRAWER_CHANGE_PASSWORD = "Change Password";
    static final String DRAWER_CHANGE_TPIN = "Change TPIN";
    static final String DRAWER_ADD_USER = "Add User";
    static final String DRAWER_LOGOUT = "Logout";
    /**
     * This array fixes the order of the drawer rows.
     */
    static final String[] DRAWER_ENTRIES = {DRAWER_PROFILE, DRAWER_CHANGE_PASSWORD, DRAWER_CHANGE_TPIN, DRAWER_ADD_USER, DRAWER_LOGOUT};

    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.top_toolbar)
    Toolbar toolbar;
    @BindView(R.id.appCoordinatorLayout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.details)
    FrameLayout frameLayout;
    @BindView(R.id.mainContainer)
    RelativeLayout mainContainer;
    @BindView(R.id.pagerCategory)
    ViewPager pagerCategory;
    @BindView(R.id.viewpagerSlideShow)
    AutoScrollViewPager viewpagerSlideShow;
    @BindView(R.id.indicator)
    CirclePageIndicator indicator;
    @BindView(R.id.actionbarTitleText)
    TextView mActionbarTitleText;
    @BindView(R.id.bottom_toolbar)
    Toolbar bottom_toolbar;
    @BindView(R.id.textViewNews)
    TextView mTextViewNews;

    Context mContext;
    /**
     * A category's index here is the position that onEvent receives, so the order of the adds in
     * setCategories decides which row opens what.
     */
    List<Category> categories;
    /**
     * The drawer rows actually shown, after filtering; their positions match the ListView rows,
     * not DRAWER_ENTRIES.
     */
    List<String> drawerEntries;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        mContext = this;
        // The company name comes from the "OtherPrefs" store rather than PrefUtils, and the title
        // is empty when no name is stored.
        mActionbarTitleText.setText(getSharedPreferences("OtherPrefs", Context.MODE_PRIVATE).getString("companyName", ""));
        setNews();
        setBanners();
        setCategories();
        setDrawer();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop keep the calls paired, since EventBus
        // refuses to register the same subscriber twice.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the front, for example after a payment screen closes, so the
        // shown balance follows the latest transaction.
        getUserBalance();
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Shows the main and AEPS balances in the bottom toolbar; fetched again each time the dashboard
     * comes back to the front.
     */
    private void getUserBalance() {
        ServiceCallApi service = ApiServiceGenerator.createService(ServiceCallApi.class);
        service.getUserBalance(PrefUtils.getFromPrefs(mContext, "userName", ""), PrefUtils.getFromPrefs(mContext, "password", "")).enqueue(new Callback<UserBalance>() {
            @Override
            public void onResponse(Call<UserBalance> call, Response<UserBalance> response) {
                UserBalance userBalance = response.body();
                // The response code is checked for null before intValue to avoid unboxing null,
                // and only code 1 counts as success.
                if (userBalance != null && userBalance.getResponseCode() != null && userBalance.getResponseCode().intValue() == 1) {
                    bottom_toolbar.setTitle("Balance: " + userBalance.getBalance());
                    bottom_toolbar.setSubtitle("AEPS Balance: " + userBalance.getDigitalAmount());
                } else {
                    bottom_toolbar.setTitle("Balance not available");
                    bottom_toolbar.setSubtitle("");
                }
            }

            @Override
            public void onFailure(Call<UserBalance> call, Throwable t) {
                // A network failure shows the same text as a refused or empty reply.
                bottom_toolbar.setTitle("Balance not available");
                bottom_toolbar.setSubtitle("");
            }
        });
    }

    private void setNews() {
        // The two ticker texts are joined by four spaces and then trimmed, so an empty part leaves
        // no stray gap; for example, "" and "Offer" give "Offer".
        String news = (PrefUtils.getFromPrefs(mContext, "mainNews", "") + "    " + PrefUtils.getFromPrefs(mContext, "whiteLebelNews", "")).trim();
        mTextViewNews.setText(news);
        // A marquee-ellipsized TextView scrolls only while it is selected.
        mTextViewNews.setSelected(true);
    }

    private void setBanners() {
        List<BannerURL> banners = new ArrayList<>();
        for (String key : new String[]{"slide1", "slide2", "slide3"}) {
            String url = PrefUtils.getFromPrefs(mContext, key, "");
            // Missing or blank slide URLs are skipped, so the pager can hold zero to three
            // banners.
            if (url != null && !url.trim().isEmpty()) {
                banners.add(new BannerURL(url.trim()));
            }
        }
        viewpagerSlideShow.setAdapter(new CustomPagerAdapter(mContext, banners));
        // The limit keeps every other banner loaded; three banners give a limit of 2, and Math.max
        // holds it at 1 for zero or one banner.
        viewpagerSlideShow.setOffscreenPageLimit(Math.max(1, banners.size() - 1));
        indicator.setFillColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
        // The radius is 5 dp converted to pixels; for example, density 2.0 gives 10 px.
        indicator.setRadius(5 * getResources().getDisplayMetrics().density);
        indicator.setViewPager(viewpagerSlideShow);
        // Each slide shows for 2000 ms before the pager moves on.
        viewpagerSlideShow.setInterval(2000);
        viewpagerSlideShow.startAutoScroll();
    }

    private void setCategories() {
        categories = new ArrayList<>();
        categories.add(new Category(DashboardCatagory.MONEYTRANSFER, R.drawable.category_money_transfer));
        categories.add(new Category(DashboardCatagory.PAYMENTTRANSFER, R.drawable.category_payment_transfer));
        categories.add(new Category(DashboardCatagory.GIFTCARD, R.drawable.category_gift_card));
        categories.add(new Category(DashboardCatagory.DTHBOOKING, R.drawable.category_dth_booking));
        categories.add(new Category(DashboardCatagory.TELECOM, R.drawable.category_telecom));
        categories.add(new Category(DashboardCatagory.REPORT, R.drawable.category_report));
        categories.add(new Category(DashboardCatagory.MPOS, R.drawable.category_digital_payment));
        categories.add(new Category(DashboardCatagory.UTILITY, R.drawable.category_utility));
        categories.add(new Category(DashboardCatagory.BBPS_CIPL, R.drawable.category_bbps));
        categories.add(new Category(DashboardCatagory.AEPS_IFRAME, R.drawable.category_aeps));
        categories.add(new Category(DashboardCatagory.PAYMENTREQUEST, R.drawable.category_payment_request));
        categories.add(new Category(DashboardCatagory.SETTLEMENT, R.drawable.category_settlement));
        RecyclerView recyclerCategory = (RecyclerView) findViewById(R.id.recyclerCategory);
        recyclerCategory.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerCategory.addItemDecoration(new PinnedHeaderItemDecoration());
        // With a null operator list the adapter adds no headers, which onEvent relies on to use
        // positions as indexes.
        recyclerCategory.setAdapter(new CategoryAdapter(mContext, categories, null));
    }

    /**
     * The adapter gets no operator list, so it adds no section headers and the event's position
     * is the index in categories.
     */
    @Subscribe
    public void onEvent(CategoryClickEvent event) {
        // Positions outside the list are ignored instead of throwing from categories.get.
        if (event.getPosition() < 0 || event.getPosition() >= categories.size()) {
            return;
        }
        // The switch matches the category name, so any category added to the list without a case
        // here falls through to comingSoon.
        switch (categories.get(event.getPosition()).getName()) {
            case DashboardCatagory.MONEYTRANSFER: open(MoneyMainActivity.class); break;

            case DashboardCatagory.PAYMENTTRANSFER: open(ViewUserMainActivity.class); break;

            case DashboardCatagory.GIFTCARD: open(GiftCardList.class); break;

            case DashboardCatagory.DTHBOOKING: open(DTHPacksListActivity.class); break;

            case DashboardCatagory.TELECOM: open(RechargeActivity.class); break;

            case DashboardCatagory.REPORT: open(HistoryActivity.class); break;

            case DashboardCatagory.MPOS: open(MPosActivity.class); break;

            case DashboardCatagory.UTILITY: open(BillPayActivity.class); break;

            case DashboardCatagory.BBPS_CIPL: open(BBPSMainActivity.class); break;

            // AEPS needs a server call before anything opens, so it does not use open.
            case DashboardCatagory.AEPS_IFRAME: openAepsIframe(); break;

            case DashboardCatagory.PAYMENTREQUEST: open(PaymentRequestMainActivity.class); break;

            case DashboardCatagory.SETTLEMENT: open(BankSettlementActivity.class); break;

            default: comingSoon(); break;
        }
    }

    /**
     * The screen each drawer entry opens; null for Logout, which opens none.
     */
    private Class<?> drawerTarget(String entry) {
        switch (entry) {
            case DRAWER_PROFILE: return ProfileActivity.class;

            case DRAWER_CHANGE_PASSWORD: return ChangePasswordActivity.class;

            case DRAWER_CHANGE_TPIN: return ChangeTPINActivity.class;

            case DRAWER_ADD_USER: return SignUpActivity.class;

            // Logout lands here, but the click listener handles Logout before calling this method.
            default: return null;
        }
    }

    private void setDrawer() {
        // The toggle ties the drawer to the top toolbar's navigation icon, and syncState sets that
        // icon to the drawer's current state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();

        String userType = PrefUtils.getFromPrefs(mContext, "userType", "");
        // Only these three user types, compared case-insensitively, see Add User.
        boolean addsUsers = "Administrator".equalsIgnoreCase(userType) || "Distributor".equalsIgnoreCase(userType) || "SubDistributor".equalsIgnoreCase(userType);
        drawerEntries = new ArrayList<>();
        for (String entry : DRAWER_ENTRIES) {
            // For any other user type, every entry except Add User is kept; for example,
            // "Retailer" gets four rows.
            if (addsUsers || !entry.equals(DRAWER_ADD_USER)) {
                drawerEntries.add(entry);
            }
        }
        ListView drawerList = (ListView) findViewById(R.id.drawerList);
        drawerList.setAdapter(new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_1, drawerEntries));
        drawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The drawer is closed first, so it is shut when the user comes back from the
                // opened screen.
                drawerLayout.closeDrawer(GravityCompat.START);
                // The position indexes the filtered list, because Add User may be missing and
                // shift the later rows.
                String entry = drawerEntries.get(position);
                if (entry.equals(DRAWER_LOGOUT)) {
                    logout();
                } else {
                    open(drawerTarget(entry));
                }
            }
        });
    }

    private void open(Class<?> screen) {
        startActivity(new Intent(mContext, screen));
    }

    /**
     * AEPS IFRAME: starts the merchant's AEPS session with his credentials and opens the address
     * that comes back (there is no in-app iframe screen).
     */
    private void openAepsIframe() {
        java.util.HashMap<String, String> params = new java.util.HashMap<>();
        params.put("UserName", PrefUtils.getFromPrefs(mContext, "userName", ""));
        params.put("Password", PrefUtils.getFromPrefs(mContext, "password", ""));
        ApiServiceGenerator.createService(AepsInterface.class)
                .getIFrameAuthentication(params)
                .enqueue(new Callback<IFrameResponse>() {
                    @Override
                    public void onResponse(Call<IFrameResponse> call,
                                           Response<IFrameResponse> response) {
                        IFrameResponse body = response.body();
                        if (body == null) {
                            Toast.makeText(mContext, "An Error Occured", Toast.LENGTH_LONG).show();
                        } else if ("1".equals(body.getStatusCode()) && body.getUrl() != null && !body.getUrl().isEmpty()) {
                            try {
                                // ACTION_VIEW hands the address to an external app such as a
                                // browser, and it throws ActivityNotFoundException when no app
                                // handles it.
                                startActivity(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(body.getUrl())));
                            } catch (android.content.ActivityNotFoundException e) {
                                Toast.makeText(mContext, "No browser to open AEPS", Toast.LENGTH_LONG).show();
                            }
                        } else {
                            Toast.makeText(mContext, body.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<IFrameResponse> call, Throwable t) {
                        // Concatenating with "" turns a null message into the text "null" instead
                        // of passing null to the Toast.
                        Toast.makeText(mContext, "" + t.getMessage(), Toast.LENGTH_LONG).show();
                    }
                });
    }

    private void comingSoon() {
        Toast.makeText(mContext, "Coming soon", Toast.LENGTH_SHORT).show();
    }

    /**
     * Forgets the session's credentials and starts the app again from its launcher screen.
     */
    private void logout() {
        // Only the two credential keys are overwritten; the other stored values, such as user
        // type, news and slides, stay.
        PrefUtils.saveToPrefs(mContext, "userName", "");
        PrefUtils.saveToPrefs(mContext, "password", "");
        Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (intent != null) {
            // CLEAR_TASK works only together with NEW_TASK, and it removes every activity of the
            // task, so Back cannot return to the dashboard.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
        // The dashboard finishes even when no launch intent is found.
        finish();
    }
}
