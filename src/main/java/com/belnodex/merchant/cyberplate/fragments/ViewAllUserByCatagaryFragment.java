/*
 * Fetches the children of one user type from the server with the stored credentials and shows them
 * in a RecyclerView through UserViewRecyclerAdapter. As the search text changes, the adapter's
 * Filter narrows the rows. onCreateView wires the views and the search watcher; onResume then
 * calls loadUsers. loadUsers replaces the adapter on each reply and reapplies any search text
 * already typed. Replies that arrive after the fragment is detached are ignored.
 */
package com.belnodex.merchant.cyberplate.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.belnodex.merchant.cyberplate.R;
import com.belnodex.merchant.cyberplate.adapter.UserViewRecyclerAdapter;
import com.belnodex.merchant.cyberplate.common.SimpleDividerItemDecoration;
import com.belnodex.merchant.cyberplate.pojo.view_user.VIewUserData;
import com.belnodex.merchant.cyberplate.pojo.view_user.ViewUser;
import com.belnodex.merchant.cyberplate.utils.ApiServiceGenerator;
import com.belnodex.merchant.cyberplate.utils.PrefUtils;
import com.belnodex.merchant.cyberplate.utils.ServiceCallApi;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One tab of ViewUserMainActivity: the signed-in user's children of the type given as argument
 * "UserType", with a search box over the list. It reloads on every resume, so balances are fresh
 * after a transfer from a row.
 */
public class ViewAllUserByCatagaryFragment extends Fragment {

    private RecyclerView mRecyclerView;
    private EditText mEditSearch;
    private TextView mEmptyTextView;
    private ProgressBar mProgressBar;
    /**
     * Null until the first reply; replaced by a new instance on every load.
     */
    private UserViewRecyclerAdapter mAdapter;
    /**
     * Set in onCreateView; the callbacks use it for the adapter, prefs and toasts.
     */
    private Context mContext;

    public ViewAllUserByCatagaryFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_all_user, container, false);
        mContext = getActivity();
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerViewUser);
        mEditSearch = (EditText) view.findViewById(R.id.editTextSearch);
        mEmptyTextView = (TextView) view.findViewById(R.id.emptyTextView);
        mProgressBar = (ProgressBar) view.findViewById(R.id.progressBarUser);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(getActivity()));
        mEditSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing before the first reply filters nothing; the text is applied once the
                // adapter exists.
                if (mAdapter != null) {
                    mAdapter.getFilter().filter(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadUsers();
    }

    private String userType() {
        // Missing arguments or a missing key send an empty user type.
        return getArguments() == null ? "" : getArguments().getString("UserType", "");
    }

    private void loadUsers() {
        // Shown here and hidden in either callback, but only while the fragment is added.
        mProgressBar.setVisibility(View.VISIBLE);
        ServiceCallApi service = ApiServiceGenerator.createService(ServiceCallApi.class);
        // The stored "userName" and "password" go with every request; empty strings are sent when
        // they are not saved.
        service.getUserByCatagory(PrefUtils.getFromPrefs(mContext, "userName", ""),
                PrefUtils.getFromPrefs(mContext, "password", ""), userType()).enqueue(new Callback<ViewUser>() {
            @Override
            public void onResponse(Call<ViewUser> call, Response<ViewUser> response) {
                // The request can finish after the fragment has left its activity; touching views
                // or the context is then skipped.
                if (!isAdded()) {
                    return;
                }
                mProgressBar.setVisibility(View.GONE);
                ViewUser viewUser = response.body();
                List<VIewUserData> users = new ArrayList<>();
                // Only response code 1 with non-null data fills the list. Anything else, including
                // a null body, leaves it empty and shows the empty text.
                if (viewUser != null && viewUser.getResponseCode() == 1 && viewUser.getData() != null) {
                    users = viewUser.getData();
                }
                mAdapter = new UserViewRecyclerAdapter(mContext, users);
                mRecyclerView.setAdapter(mAdapter);
                mEmptyTextView.setVisibility(users.isEmpty() ? View.VISIBLE : View.GONE);
                String query = mEditSearch.getText().toString();
                // Reapplies the search: for example, text "ra" typed before a resume still narrows
                // the fresh list.
                if (query.length() > 0) {
                    mAdapter.getFilter().filter(query);
                }
            }

            @Override
            public void onFailure(Call<ViewUser> call, Throwable t) {
                if (!isAdded()) {
                    return;
                }
                mProgressBar.setVisibility(View.GONE);
                // The adapter from an earlier load, if any, is left in place.
                mEmptyTextView.setVisibility(View.VISIBLE);
                Toast.makeText(mContext, R.string.error_message, Toast.LENGTH_LONG).show();
            }
        });
    }
}
