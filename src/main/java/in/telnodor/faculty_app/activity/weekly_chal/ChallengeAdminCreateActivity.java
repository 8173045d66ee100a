/*
 * Three lists are requested together, and each parse callback bumps one counter. The third success
 * builds three page fragments in one container, then walks them with Next and back. Next asks the
 * current page to validate and write its fields into the shared POJO, and the last page's Next
 * submits that POJO with the challenge id. Page fragments are created only after the lists they
 * read are filled. A parse failure leaves the counter short, so the pages never appear.
 */
package in.telnodor.faculty_app.activity.weekly_chal;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import lannezo.bravafen.com.R;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import in.telnodor.faculty_app.BaseActivity;
import in.telnodor.faculty_app.contracts.ChallengeAdminContract;
import in.telnodor.faculty_app.fragment.ChallengeAdminCreatePage1Fragment;
import in.telnodor.faculty_app.fragment.ChallengeAdminCreatePage2Fragment;
import in.telnodor.faculty_app.fragment.ChallengeAdminCreatePage3Fragment;
import in.telnodor.faculty_app.model.ChalAdminCreateDepartmentModel;
import in.telnodor.faculty_app.model.ChalAdminCreatePOJO;
import in.telnodor.faculty_app.presenter.ChallengeAdminCreatePresenter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Creates a challenge, or edits the one given as "challenge_details" (its JSON). The departments,
 * categories and coordinators are loaded first; then the three pages are added at once (the later
 * ones hidden, so each keeps its view until it validates) and each page fills the POJO on Next. On
 * a successful submit the screen closes with the list's refresh code.
 */
public class ChallengeAdminCreateActivity extends BaseActivity implements ChallengeAdminContract.AdminChallengeCreateView {

    /**
     * ChallengeAdminListActivity puts the challenge details JSON under this key when opening this
     * screen for an edit.
     */
    public static final String KEY_CHALLENGE_DETAILS = "challenge_details";

    // Read by the pages when their views are built
    public ArrayList<ChalAdminCreateDepartmentModel> departmentModels = new ArrayList<>();
    /**
     * Category ids are kept as strings, parallel to categoryNames: index i of both comes from the
     * same response row.
     */
    public ArrayList<String> categoryIds = new ArrayList<>();
    public ArrayList<String> categoryNames = new ArrayList<>();
    /**
     * These are the faculty_id values of the coordinators response, parallel to coordinatorNames
     * by index.
     */
    public ArrayList<Integer> coordinatorIds = new ArrayList<>();
    public ArrayList<String> coordinatorNames = new ArrayList<>();

    ChallengeAdminContract.AdminChallengeCreatePresenter presenter;
    /**
     * Each page's validating call fills its part of this POJO, so by Submit it holds all three
     * pages' fields.
     */
    ChalAdminCreatePOJO pojo = new ChalAdminCreatePOJO();
    /**
     * Empty means create; the same string is handed to every page's getInstance so edit mode can
     * prefill.
     */
    String challengeDetails = "";
    /**
     * Zero means a new challenge, and a positive id means an edit; both the title text and the
     * submit call depend on it.
     */
    int challengeId = 0;
    /**
     * Only successful parses count, so the value reaches 3 only when all three lists have loaded.
     */
    int loadedLists = 0;
    /**
     * Stays null until onListLoaded builds the pages; onClickNext and onBackPressed check for
     * that.
     */
    Fragment[] pages;
    int currentPage = 0;
    TextView tvTitle, tvNext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chal_admin_create_activity);
        initView();
    }

    @Override
    public void initView() {
        if (bundle != null) {
            challengeDetails = bundle.getString(KEY_CHALLENGE_DETAILS, "");
        }
        // If the details are not valid JSON, or have no id, challengeId stays 0 and the screen
        // titles itself as a create.
        try {
            if (!challengeDetails.isEmpty()) {
                challengeId = new JSONObject(challengeDetails).optInt(ChalAdminCreatePOJO.KEY_ID);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        tvTitle = findViewById(R.id.tv_header_title);
        tvNext = findViewById(R.id.tv_chal_create_next);
        tvTitle.setText(challengeId > 0 ? "Edit challenge" : "Create challenge");
        // The header arrow closes outright, while the footer back goes through onBackPressed and
        // steps back one page first.
        findViewById(R.id.iv_header_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_chal_create_back).setOnClickListener(v -> onBackPressed());
        tvNext.setOnClickListener(v -> onClickNext());

        presenter = new ChallengeAdminCreatePresenter();
        presenter.init(this, this);
        // The three requests run together, and their callbacks may arrive in any order, since
        // onListLoaded only counts them.
        showProgressDialog();
        presenter.getDepartments();
        presenter.getCategories();
        presenter.getCoordinators(String.valueOf(dataUtils.getCollegeId()));
    }

    @Override
    public void parseDepartmentsResponse(String data) {
        try {
            JSONArray array = new JSONObject(data).getJSONArray("data");
            // Gson maps the "data" array straight onto the department models, replacing the list.
            departmentModels = new Gson().fromJson(array.toString(), new TypeToken<ArrayList<ChalAdminCreateDepartmentModel>>() {}.getType());
            onListLoaded();
        } catch (Exception e) {
            e.printStackTrace();
            showResultsError(e.getMessage());
        }
    }

    @Override
    public void parseCategoriesResponse(String data) {
        try {
            JSONArray array = new JSONObject(data).getJSONArray("data");
            for (int i = 0; i < array.length(); i++) {
                // The numeric id is turned into a string here; names are added at the same index.
                categoryIds.add(String.valueOf(array.getJSONObject(i).getInt("id")));
                categoryNames.add(array.getJSONObject(i).getString("name"));
            }
            onListLoaded();
        } catch (Exception e) {
            e.printStackTrace();
            showResultsError(e.getMessage());
        }
    }

    @Override
    public void parseCoordinatorsResponse(String data) {
        try {
            JSONArray array = new JSONObject(data).getJSONArray("data");
            for (int i = 0; i < array.length(); i++) {
                coordinatorIds.add(array.getJSONObject(i).getInt("faculty_id"));
                coordinatorNames.add(array.getJSONObject(i).getString("name"));
            }
            onListLoaded();
        } catch (Exception e) {
            e.printStackTrace();
            showResultsError(e.getMessage());
        }
    }

    /**
     * The pages are built once all three lists are in.
     */
    private void onListLoaded() {
        // The pre-increment counts this call: with callbacks arriving as departments,
        // coordinators, categories, the counts are 1, 2, 3, and only the third goes on.
        if (++loadedLists < 3) return;
        dismissProgressDialog();
        // The array order is page 1, 2, 3, and the casts in onClickNext rely on it.
        pages = new Fragment[]{ChallengeAdminCreatePage1Fragment.getInstance(challengeDetails),
                ChallengeAdminCreatePage2Fragment.getInstance(challengeDetails),
                ChallengeAdminCreatePage3Fragment.getInstance(challengeDetails)};
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment page : pages) {
            transaction.add(R.id.fl_chal_create_page, page);
        }
        // commitNow attaches all three pages immediately, so the synchronous show and hide in
        // showPage finds them added.
        transaction.commitNow();
        showPage(0);
    }

    private void showPage(int page) {
        currentPage = page;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < pages.length; i++) {
            // Hiding rather than removing keeps each page's view and entered values while another
            // page is shown.
            if (i == page) transaction.show(pages[i]);
            else transaction.hide(pages[i]);
        }
        transaction.commitNow();
        // For example, page index 1 while editing gives "Edit challenge (2/3)".
        tvTitle.setText((challengeId > 0 ? "Edit challenge" : "Create challenge") + " (" + (page + 1) + "/3)");
        // Index 2, the last page, turns Next into Submit.
        tvNext.setText(page == pages.length - 1 ? "Submit" : "Next");
    }

    private void onClickNext() {
        // Taps before the three lists arrive do nothing.
        if (pages == null) return;
        boolean isValid;
        if (currentPage == 0)
            isValid = ((ChallengeAdminCreatePage1Fragment) pages[0]).validating(pojo);
        else if (currentPage == 1)
            isValid = ((ChallengeAdminCreatePage2Fragment) pages[1]).validating(pojo);
        else
            isValid = ((ChallengeAdminCreatePage3Fragment) pages[2]).validating(pojo);
        // An invalid page keeps the user on it, and nothing moves forward.
        if (!isValid) return;

        if (currentPage < pages.length - 1) {
            showPage(currentPage + 1);
        } else {
            showProgressDialog();
            // A challengeId of 0 submits as a create; a positive one submits as an edit of that
            // challenge.
            presenter.submitChallengeDetails(pojo, challengeId);
        }
    }

    @Override
    public void parseSubmitCreateChallengeResponse(String data) {
        dismissProgressDialog();
        try {
            // The server's message is shown if the response parses; either way the screen then
            // closes with the refresh result.
            commonUtils.Toast_Short(new JSONObject(data).optString("message"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // ChallengeAdminListActivity reloads its list when it sees this result code.
        setResult(ChallengeAdminListActivity.CHALLENGE_LIST_REFRESH_CODE);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back from page 3 goes to page 2, and so on; on page 1, or before the pages exist, it
        // closes the screen.
        if (pages != null && currentPage > 0) showPage(currentPage - 1);
        else finish();
    }

    @Override
    public void onRootTokenExpired() {
        tokenExpired();
    }
}
