/*
 * Bottom sheet form for adding a payout bank account. It collects holder name, account number,
 * bank name, IFSC, branch and an account type from a spinner, plus one image of a cheque or slip
 * taken with the camera or picked from the gallery. The image flow runs from selectImage through
 * startActivityForResult to onActivityResult, which stores the image path in photo_1 only when the
 * file is at most 400 kb. The submit button checks the fields in a fixed order and then posts
 * everything as one multipart request. On a success status the sheet closes and the
 * RefreshBankListener given through setRefreshListener is asked to reload the bank list.
 */
package com.belnodex.merchant.cyberplate.bank_settlement_pack.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.belnodex.merchant.cyberplate.ConstantClass;
import com.belnodex.merchant.cyberplate.CustomAppFileProvider;
import com.belnodex.merchant.cyberplate.R;
import com.belnodex.merchant.cyberplate.bank_settlement_pack.activities.RefreshBankListener;
import com.belnodex.merchant.cyberplate.bank_settlement_pack.payout_pojo.PayoutAddBankResponse;
import com.belnodex.merchant.cyberplate.bank_settlement_pack.services.SettlementInterface;
import com.belnodex.merchant.cyberplate.common.CustomProgressDialog;
import com.belnodex.merchant.cyberplate.utils.ApiServiceGenerator;
import com.belnodex.merchant.cyberplate.utils.ApplicationConstant;
import com.belnodex.merchant.cyberplate.utils.PrefUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddBankBottomSheetFragment extends BottomSheetDialogFragment implements View.OnClickListener {
    private EditText mEditHolderName, mEditAccountNumber, mEditBankName, mEditIFSC, EditBranch;
    private Spinner SpinnerAccType;

    private Button mBtninternaltransferbutton, btn_transactionslip;
    private TextView text_transactionslip;
    PrefUtils prefs;
    /**
     * Must be set through setRefreshListener before an add succeeds, because the success dialog
     * calls it without a null check.
     */
    private RefreshBankListener refreshBankListener;
    /**
     * Content URI given to the camera as EXTRA_OUTPUT, so the camera writes the full image into
     * the file whose path is in photo_camera.
     */
    private Uri photoURI;
    /**
     * Records which upload button started the image pick. Only "Slip" is ever set, and
     * onActivityResult reads it to update the slip label.
     */
    private String control = "";
    /**
     * photo_1 holds the accepted image path, and submit is blocked while it is empty. AccType
     * holds the trimmed spinner text and stays empty until the spinner reports a selection.
     */
    String photo_1 = "", AccType = "";
    // the camera's file; it becomes photo_1 only once a picture was taken
    private String photo_camera = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.addbankfragment, container, false);
        bindView(view);

        btn_transactionslip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before the chooser opens so onActivityResult knows which label to mark. The
                // same value also names the camera file, giving Slip.png.
                control = "Slip";
                uploadDoc(control);
            }
        });


        SpinnerAccType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The spinner text is stored as it is. A placeholder entry such as "Select" is
                // rejected later, in onClick, not here.
                AccType = parent.getItemAtPosition(position).toString().trim();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        return view;
    }

    private void bindView(View view) {
        mEditHolderName = view.findViewById(R.id.EditHolderName);
        mEditAccountNumber = view.findViewById(R.id.EditAccountNumber);
        mEditBankName = view.findViewById(R.id.EditBankName);
        SpinnerAccType = view.findViewById(R.id.SpinnerAccType);
        EditBranch = view.findViewById(R.id.EditBranch);
        mEditIFSC = view.findViewById(R.id.EditIFSC);

        mBtninternaltransferbutton = view.findViewById(R.id.Btninternaltransferbutton);
        btn_transactionslip = view.findViewById(R.id.btn_transactionslip);
        text_transactionslip = view.findViewById(R.id.text_transactionslip);

        // Only the submit button routes to this fragment's onClick; the slip button has its own
        // listener.
        mBtninternaltransferbutton.setOnClickListener(this);
    }

    private void uploadDoc(String action) {

        selectImage(action);

    }

    private void selectImage(String action) {

        // The click handler compares against these exact labels, so renaming one here needs the
        // matching change in the comparisons below.
        final CharSequence[] options = {"Take Photo", "Choose from Gallery", "Cancel"};

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Add Photo!");
        builder.setItems(options, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (options[item].equals("Take Photo")) {
                    Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // Ensure that there's a camera activity to handle the intent
                    if (takePictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
                        // Create the File where the photo should go
                        File photoFile = null;
                        // If creating the file throws an IOException, photoFile stays null and the
                        // camera is not launched, with no message to the user.
                        try {
                            photoFile = createImageFile(action, "Documents");
                        } catch (IOException ex) {
                            // Error occurred while creating the File

                        }
                        // Continue only if the File was successfully created
                        if (photoFile != null) {
                            photoURI = CustomAppFileProvider.getUriForFile(getActivity(),
                                    getActivity().getApplicationContext().getPackageName() + ".provider", photoFile);
                            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                            // Request code 1 marks a camera result in onActivityResult. The image
                            // arrives in the file, not in the returned Intent.
                            startActivityForResult(takePictureIntent, 1);
                        }

                    }
                }

                else if (options[item].equals("Choose from Gallery")) {
                    Intent intent = new Intent(Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

                    // Request code 2 marks a gallery pick, whose result Intent carries the chosen
                    // image's content URI.
                    startActivityForResult(intent, 2);
                } else if (options[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    /**
     * Builds <external storage>/MerchantDocs/Documents/<uniqueid>.png, creating the folders when
     * missing. It stores the absolute path in photo_camera for onActivityResult to read. For the
     * slip button the path always ends in Documents/Slip.png, so every capture uses the same file.
     */
    private File createImageFile(String uniqueid, String name) throws IOException {
        // Create an image file name
        String imageFileName = uniqueid;
        File appDirectory = new File(Environment.getExternalStorageDirectory(), "MerchantDocs");
        if (!appDirectory.exists()) {
            appDirectory.mkdirs();
        }

        File sampleDir = new File(appDirectory, name);

        if (!sampleDir.exists()) {
            sampleDir.mkdirs();
        }

        File image = new File(sampleDir, imageFileName + ".png");

        if (!image.exists()) {

            photo_camera = image.getAbsolutePath();
            return image;
        }

        // When the file already exists, deleteCache runs and the same path is returned again, so
        // the camera writes over the earlier image.
        deleteCache(getActivity(), image);

        image = new File(sampleDir, imageFileName + ".png");
        photo_camera = image.getAbsolutePath();

        return image;

    }

    /**
     * Calls delete on the context's cache directory. File.delete succeeds only on an empty
     * directory, and any exception is just printed.
     */
    public static void deleteCache(Context context, File file) {
        try {
            File dir = context.getCacheDir();
            dir.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the submit button is handled; any other view reaching this listener does nothing.
        switch (v.getId()) {

            case R.id.Btninternaltransferbutton:
                // Checks run in a fixed order and stop at the first failure: holder name, account
                // number, bank name, IFSC, account type, branch, then the image. A field's error
                // is cleared only once the chain reaches that field and it passes.
                if (TextUtils.isEmpty(mEditHolderName.getText().toString().trim())) {
                    mEditHolderName.setError("Enter Account Holder Name");
                } else {
                    mEditHolderName.setError(null);

                    if (TextUtils.isEmpty(mEditAccountNumber.getText().toString().trim())) {
                        mEditAccountNumber.setError("Enter Account Number");
                    } else {
                        mEditAccountNumber.setError(null);

                        if (TextUtils.isEmpty(mEditBankName.getText().toString().trim())) {
                            mEditBankName.setError("Enter Bank Name");
                        } else {
                            mEditBankName.setError(null);

                            if (TextUtils.isEmpty(mEditIFSC.getText().toString().trim())) {
                                mEditIFSC.setError("Enter IFSC");
                            } else {
                                mEditIFSC.setError(null);

                                // An empty value and the spinner text "Select" in any letter case
                                // both count as no account type chosen.
                                if (AccType.isEmpty() || AccType.equalsIgnoreCase("Select")) {
                                    ApplicationConstant.DisplayMessageDialog(getActivity(), "", "Select Account Type");
                                } else {
                                    if (TextUtils.isEmpty(EditBranch.getText().toString().trim())) {
                                        EditBranch.setError("Enter Branch");
                                    } else {
                                        EditBranch.setError(null);
                                        // photo_1 is set only by an accepted camera or gallery
                                        // image, so this check also blocks images that were
                                        // rejected for size.
                                        if (photo_1.isEmpty()) {
                                            ApplicationConstant.DisplayMessageDialog(getActivity(), "", "Upload bank check or slip");
                                        } else {


                                            upload_documents(mEditHolderName.getText().toString().trim(),
                                                    mEditAccountNumber.getText().toString().trim(),
                                                    mEditBankName.getText().toString().trim(),
                                                    mEditIFSC.getText().toString().trim(),
                                                    AccType,
                                                    EditBranch.getText().toString().trim()
                                            );


                                        }


                                    }
                                }


                            }

                        }
                    }
                }


                break;
        }

    }

    private void upload_documents(String accountholdername, String accountnumber, String bankaccountname, String ifsc,
                                  String accTyp, String branch) {

        // The dialog is shown before the request and dismissed in every callback path, failures
        // included.
        ProgressDialog progressDialog = CustomProgressDialog.ctor(getActivity());
        progressDialog.show();

        String TokenId, UserId;

        // Both values come from saved preferences and default to an empty string when absent; they
        // are sent as plain form parts.
        TokenId = PrefUtils.getFromPrefs(getActivity(), "userName", "");
        UserId = PrefUtils.getFromPrefs(getActivity(), "password", "");

        // The image goes out as a file part named "BlankCheque", using the file's own name and the
        // image/png type.
        File file = new File(photo_1);
        final RequestBody requestFile = RequestBody.create(MediaType.parse("image/png"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("BlankCheque", file.getName(), requestFile);


        // Each text value becomes its own form part. The parts are passed to getaddbank by
        // position, so their order here matters.
        RequestBody getTokenid = RequestBody.create(MediaType.parse("multipart/form-data"), TokenId);
        RequestBody getUserID = RequestBody.create(MediaType.parse("multipart/form-data"), UserId);
        RequestBody bankname = RequestBody.create(MediaType.parse("multipart/form-data"), bankaccountname);
        RequestBody holdername = RequestBody.create(MediaType.parse("multipart/form-data"), accountholdername);
        RequestBody accountnumbe = RequestBody.create(MediaType.parse("multipart/form-data"), accountnumber);
        RequestBody ifscc = RequestBody.create(MediaType.parse("multipart/form-data"), ifsc);
        RequestBody accountTyp = RequestBody.create(MediaType.parse("multipart/form-data"), accTyp);
        RequestBody branch_ = RequestBody.create(MediaType.parse("multipart/form-data"), branch);


        SettlementInterface getResponse = ApiServiceGenerator.createService(SettlementInterface.class);
        Call<PayoutAddBankResponse> call = getResponse.getaddbank(getTokenid, getUserID, bankname, holdername,
                accountnumbe, ifscc, accountTyp, branch_, body);


        // enqueue runs the request off the main thread and delivers the callbacks back on it,
        // which lets them show dialogs directly.
        call.enqueue(new Callback<PayoutAddBankResponse>() {
            @Override
            public void onResponse(Call<PayoutAddBankResponse> call, Response<PayoutAddBankResponse> response) {

                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                // A null body means the HTTP status was not successful. The else branch handles
                // that case by showing the raw error body.
                if (response.body() != null) {
                    // Only statusCode "1" counts as success. Any other code shows the server's
                    // message and leaves the sheet open so the user can correct the input.
                    if (response.body().getStatusCode().equals("1")) {
                        AlertDialog.Builder adb = new AlertDialog.Builder(getActivity());
                        adb.setMessage(response.body().getMessage());
                        adb.setCancelable(true);
                        adb.setTitle("Response");
                        adb.setPositiveButton("Okay", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                                dialog.cancel();
                                // Dismisses the bottom sheet first and then asks the listener to
                                // reload the bank list.
                                getDialog().dismiss();
                                refreshBankListener.refreshBankList();


                            }
                        });
                        AlertDialog alert = adb.create();
                        alert.show();

                    } else {

                        ConstantClass.displayMessageDialog(getActivity(), "Response", response.body().getMessage());

                    }
                } else {

                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    try {
                        // Reads the whole error response as text. If reading it throws an
                        // IOException, the exception is only printed and no message appears.
                        ConstantClass.displayMessageDialog(getActivity(), "Response", response.errorBody().string());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }
            }


            @Override
            public void onFailure(Call<PayoutAddBankResponse> call, Throwable t) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                // Network errors and response conversion failures arrive here and show the
                // throwable's message.
                ConstantClass.displayMessageDialog(getActivity(), "Response", t.getMessage());

            }
        });


    }

    /**
     * The host must call this before the sheet can complete a successful add.
     */
    public void setRefreshListener(RefreshBankListener refreshBankListenerParam){
        this.refreshBankListener=refreshBankListenerParam;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // -1 is Activity.RESULT_OK, so a cancelled camera or gallery return leaves photo_1 and the
        // slip label unchanged.
        if (resultCode != -1)
            return;

        long length = 0;
        if (requestCode == 1) {

            try {
                File file = new File(photo_camera);
                long lengthb = file.length();
                // Sizes are whole kilobytes by integer division. For example, 410,000 bytes gives
                // 400 and passes, while 412,000 bytes gives 402 and fails.
                lengthb = lengthb / 1024;
                // Compress the captured image when it is larger than 400kb
                if (lengthb > 400) {
                    // Decodes the image and rewrites the same file as JPEG at quality 25. Any
                    // failure is caught and logged, and the size check below then runs on whatever
                    // the file holds.
                    Bitmap b = null;
                    try {


                        b = BitmapFactory.decodeFile(file.getPath());
                        FileOutputStream out = new FileOutputStream(file);
                        try {
                            b.compress(Bitmap.CompressFormat.JPEG, 25, out);
                        } finally {
                            out.close();
                        }
                    } catch (Throwable e) {
                        Log.e("ERROR", "Error compressing file." + e.toString());
                        e.printStackTrace();
                    }
                }
                // Measures the file again after compression. Only a result of at most 400 kb is
                // accepted; otherwise photo_1 keeps its earlier value and a size dialog is shown.
                length = file.length();
                length = length / 1024;
                Toast.makeText(getActivity(), "Image size is " + length + "kb", Toast.LENGTH_SHORT).show();

                if (length <= 400) {
                    photo_1 = photo_camera;

                    if (control.equals("Slip")) {
                        // The label shows a fixed name and turns green to mark that a slip is
                        // attached.
                        text_transactionslip.setText("Slip.png");
                        text_transactionslip.setTextColor(getResources().getColor(R.color.green));

                    }
                } else {
                    ApplicationConstant.displayDialog(getActivity(), "Check image Size", "Image size should be less than 400kb");
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (requestCode == 2) {

            // Resolves the picked content URI to a file path through the MediaStore DATA column,
            // so the image size can be read from the file.
            try {
                Uri selectedImage = data.getData();
                String[] filePath = {MediaStore.Images.Media.DATA};
                Cursor c = getActivity().getContentResolver().query(selectedImage, filePath, null, null, null);
                // If the query returns no usable row, column or cursor, the exception goes to the
                // catch below and no image is accepted.
                c.moveToFirst();
                int columnIndex = c.getColumnIndex(filePath[0]);
                String picturePath = c.getString(columnIndex);
                c.close();

                File file = new File(picturePath);
                length = file.length();
                length = length / 1024;
                Toast.makeText(getActivity(), "Image size is " + length + "kb", Toast.LENGTH_SHORT).show();


                // Gallery images are never compressed, so one above 400 kb is rejected outright.
                if (length <= 400) {
                    photo_1 = picturePath;

                    if (control.equals("Slip")) {
                        text_transactionslip.setText("Slip.png");
                        text_transactionslip.setTextColor(getResources().getColor(R.color.green));

                    }
                } else {
                    ApplicationConstant.displayDialog(getActivity(), "Check image Size", "Image size should be less than 400kb");
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }
}
