/*
 * Collects KYC documents and bank details for a new user as one page of a paged add-user flow,
 * then hands them to the host activity. onViewCreated binds the views and shows or hides fields by
 * the user type in addUser; displayReceivedData lets the host set the model and reapply that
 * layout. Each image field opens a gallery picker after a storage permission check, and the pick
 * result records the chosen URI and its size in kilobytes for that document. The register button
 * runs a chain of checks that stops at the first failure with a dialog. Only when every check
 * passes does ProceedToNextpage copy the values into addUser and pass them on through the
 * OnPageChange listener obtained in onAttach.
 */
package com.belnodex.merchant.cyberplate.add_user;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.belnodex.merchant.cyberplate.R;
import com.belnodex.merchant.cyberplate.font_utils.CustomNormalEditText;
import com.belnodex.merchant.cyberplate.font_utils.CustomNormalFontTextView;
import com.belnodex.merchant.cyberplate.pojo.model.AddUser;
import com.belnodex.merchant.cyberplate.utils.ApplicationConstant;
import com.belnodex.merchant.cyberplate.utils.ValidationUtils;
import com.belnodex.merchant.cyberplate.utils.imageutil.RealPathUtil;

import java.io.File;

/**
 * Acts as its own click listener, so onClick tells the upload fields and buttons apart by view id.
 */
public class KYCDetailsFragment  extends Fragment implements View.OnClickListener {
    Context mContext;
    AddUser addUser;
    /**
     * The four picked image URIs stay null until a pick returns, and the register checks treat
     * null as not yet selected.
     */
    Uri mURIOUTletImage, mURICancelledCheck, mURIPOBImage, mURIPanCard;
    /**
     * Request codes for the four pickers; onClick and onSelectFromGalleryResult use the same
     * numbers as literals 1011 to 1014, so a change here must be matched there.
     */
    private static final int REQUEST_OUTLETIMAGE = 1011;
    private static final int REQUEST_PANIMAGE = 1012;
    private static final int REQUEST_COMPANY_POBIMAGE = 1013;
    private static final int CANCELLEDCHECKIMAGE = 1014;
    /**
     * Request code of the storage permission prompt, matched again in onRequestPermissionsResult.
     */
    private static final int REQUEST_WRITE_STORAGE = 1015;
    /**
     * Remembers which document's picker was asked for, so the picker can reopen with the same
     * request code once permission is granted.
     */
    private int REQUEST_SEND_IMAGECOMPANYPOAFROMGALLERY;
    private Button mBtnBack;
    private LinearLayout mCompanyLayout;

    private CustomNormalEditText mEdPOANumber;
    private CustomNormalEditText mEdOutLetAddressProof;
    private CustomNormalEditText mEdPOINumber;
    private CustomNormalEditText mImageUploadPanCard;
    private CustomNormalEditText mCompanyPOBNumber;
    private CustomNormalEditText mCompanyPOBImage;
    private Spinner mSpinnerOutletAddressProof;
    private Spinner mSpinnerPOIType;
    private Spinner mSpinnerCompanyPOBDoc;
    private LinearLayout mRetailerPaymentAcceptLayout;
    private FrameLayout mFrameLayoutOutLetAddressProof;
    private LinearLayout mLinearLayoutPOITypeAll;
    private LinearLayout mDistributorLayout;
    private CustomNormalFontTextView mTextViewOutletAddress;
    private LinearLayout mCompanyPOBDoc;
    private CustomNormalEditText mImageCancelledCheck;
    private Spinner mSpinnerAccountType;
    private CustomNormalEditText mEdittextIFSC;
    private CustomNormalEditText mEdittextBankName;
    private CustomNormalEditText mEdittextBankBranch;
    private CustomNormalEditText mEditextBankAddress;
    private CustomNormalEditText mEdittextAccountNumber;
    private CustomNormalEditText mEdittextUserLimit;
    private Spinner mSpinnerPaymentMode;
    private Button mBtnRegister;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.kyc_details_fragment, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindCompanyViews(view);
    }

    private void bindCompanyViews(View view) {
        // Cached for toasts, permission calls and path resolution; it is non-null here because the
        // fragment is attached.
        mContext = getContext();

        mCompanyLayout = (LinearLayout) view.findViewById(R.id.companyLayout);

        mEdPOANumber = (CustomNormalEditText) view.findViewById(R.id.edPOANumber);
        mEdOutLetAddressProof = (CustomNormalEditText) view.findViewById(R.id.edOutLetAddressProof);
        mSpinnerOutletAddressProof = (Spinner) view.findViewById(R.id.spinnerOutletAddressProof);
        mEdPOINumber = (CustomNormalEditText) view.findViewById(R.id.edPOINumber);
        mImageUploadPanCard = (CustomNormalEditText) view.findViewById(R.id.imageUploadPanCard);
        mSpinnerPOIType = (Spinner) view.findViewById(R.id.spinnerPOIType);
        mCompanyPOBNumber = (CustomNormalEditText) view.findViewById(R.id.companyPOBNumber);
        mCompanyPOBImage = (CustomNormalEditText) view.findViewById(R.id.companyPOBImage);
        mSpinnerCompanyPOBDoc = (Spinner) view.findViewById(R.id.spinnerCompanyPOBDoc);
        mFrameLayoutOutLetAddressProof = (FrameLayout) view.findViewById(R.id.frameLayoutOutLetAddressProof);
        mLinearLayoutPOITypeAll = (LinearLayout) view.findViewById(R.id.linearLayoutPOITypeAll);
        mBtnBack = (Button) view.findViewById(R.id.btnBack);
        mSpinnerAccountType = (Spinner) view.findViewById(R.id.spinnerAccountType);
        mImageCancelledCheck = (CustomNormalEditText) view.findViewById(R.id.imageCancelledCheck);
        mTextViewOutletAddress = (CustomNormalFontTextView) view.findViewById(R.id.textViewOutletAddress);
        mDistributorLayout = (LinearLayout) view.findViewById(R.id.distributorLayout);
        mRetailerPaymentAcceptLayout = (LinearLayout) view.findViewById(R.id.retailerPaymentAcceptLayout);
        mCompanyPOBDoc = (LinearLayout) view.findViewById(R.id.companyPOBDoc);
        mSpinnerPaymentMode = (Spinner) view.findViewById(R.id.spinnerPaymentMode);
        mEdittextIFSC = (CustomNormalEditText) view.findViewById(R.id.edittextIFSC);
        mEdittextBankName = (CustomNormalEditText) view.findViewById(R.id.edittextBankName);
        mEditextBankAddress = (CustomNormalEditText) view.findViewById(R.id.editextBankAddress);
        mEdittextBankBranch = (CustomNormalEditText) view.findViewById(R.id.edittextBankBranch);
        mEdittextAccountNumber = (CustomNormalEditText) view.findViewById(R.id.edittextAccountNumber);
        mEdittextUserLimit = (CustomNormalEditText) view.findViewById(R.id.edittextUserLimit);
        mBtnRegister = (Button) view.findViewById(R.id.btnRegister);


        mEdOutLetAddressProof.setOnClickListener(this);
        mImageUploadPanCard.setOnClickListener(this);
        mCompanyPOBImage.setOnClickListener(this);
        mImageCancelledCheck.setOnClickListener(this);
        mBtnBack.setOnClickListener(this);
        mBtnRegister.setOnClickListener(this);
        // Applies the layout for whatever model was set before the views existed; with a null
        // addUser the layout's own defaults stay.
        displayReceivedData(addUser);
    }

    /**
     * setVisibility touches the bound views, so calling this with a non-null model needs
     * bindCompanyViews to have run first.
     */
    public void displayReceivedData(AddUser addUser) {
        this.addUser = addUser;
        setVisibility(addUser);
    }

    private void setVisibility(AddUser addUser) {
        // A null model leaves every visibility as it is.
        if (addUser != null) {
            // Retailers reuse the outlet proof upload for an Aadhaar copy, see the payment mode
            // choice, and lose the distributor, user limit and POI type sections.
            if (addUser.Usertype.equals("Retailer")) {
                mDistributorLayout.setVisibility(View.GONE);
                mTextViewOutletAddress.setVisibility(View.GONE);
                mFrameLayoutOutLetAddressProof.setVisibility(View.GONE);
                mEdOutLetAddressProof.setHint("Upload Aadhaar Card Copy");
                mRetailerPaymentAcceptLayout.setVisibility(View.VISIBLE);
                mEdittextUserLimit.setVisibility(View.GONE);
                mCompanyPOBDoc.setVisibility(View.GONE);
                mLinearLayoutPOITypeAll.setVisibility(View.GONE);;
                if (addUser.Companytype.equals("Indiviual")) {
                    mCompanyPOBDoc.setVisibility(View.GONE);
                }else{
                    mCompanyPOBDoc.setVisibility(View.VISIBLE);
                }
            } else {
                // Every other user type sees the full set: outlet proof spinner, POI type, company
                // POB, distributor and bank fields and user limit, but no payment mode.
                mDistributorLayout.setVisibility(View.VISIBLE);
                mTextViewOutletAddress.setVisibility(View.VISIBLE);
                mFrameLayoutOutLetAddressProof.setVisibility(View.VISIBLE);
                mSpinnerOutletAddressProof.setVisibility(View.VISIBLE);
                mCompanyPOBDoc.setVisibility(View.VISIBLE);
                mLinearLayoutPOITypeAll.setVisibility(View.VISIBLE);
                mRetailerPaymentAcceptLayout.setVisibility(View.GONE);
                mEdittextUserLimit.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                // Back asks the host to move the pager to page 0; nothing entered here is saved.
                mListenr.setCurrentPageTo(0);
                break;
            case R.id.edOutLetAddressProof:
                DisplayCameraOrGalleryDialog(1011);
                break;
            case R.id.companyPOBImage:
                DisplayCameraOrGalleryDialog(1013);
                break;
            case R.id.imageCancelledCheck:
                DisplayCameraOrGalleryDialog(1014);
                break;
            case R.id.imageUploadPanCard:
                DisplayCameraOrGalleryDialog(1012);
                break;
            case R.id.btnRegister:

                // Checks run top to bottom, and the first failure shows a dialog and ends the
                // click without sending anything. The first checks apply to every user type.
                if (TextUtils.isEmpty(mEdPOANumber.getText().toString().trim())) {
                    ApplicationConstant.DisplayMessageDialog(getActivity(), "Required", "Enter  POA Number");
                } else if (mURIOUTletImage == null) {
                    String message;
                    if (addUser.Usertype.equals("Retailer")) {
                        message = "Select Aadhar Image";
                    } else {
                        message = "Select Outlet Image";
                    }
                    ApplicationConstant.DisplayMessageDialog(getActivity(), "Required", message);
                } else if (Aadharlength > 500) {
                    ApplicationConstant.DisplayMessageDialog(getActivity(), "Required", "Image Size Should not be higher then 500KB");
                } else if (TextUtils.isEmpty(mEdPOINumber.getText().toString().trim())) {
                    ApplicationConstant.DisplayMessageDialog(getActivity(), "Required", "Enter Pan Number");
                } else if (!ValidationUtils.isValidPanCard(mEdPOINumber.getText().toString().trim())) {
                    ApplicationConstant.DisplayMessageDialog(getActivity(), "Required", "Enter Valid Pan Number");
                } else if (mURIPanCard == null) {
                    ApplicationConstant.DisplayMessageDialog(getActivity(), "Required", "Select Pan Card Image");
                } else {
                    // The remaining checks depend on the user type and, for retailers, on the
                    // company type.
                    if (addUser.Usertype.equals("Retailer")) {
                        // An individual retailer needs only a PAN image size within limit and a
                        // payment mode. The other fields go out empty or null, with user limit
                        // "0".
                        if (addUser.Companytype.equals("Indiviual")) {
                            if (PanCardLength > 500)
                                ApplicationConstant.DisplayMessageDialog(getActivity(), "Required", " Image Size Should not be higher then 500 KB ");
                            else if (mSpinnerPaymentMode.getSelectedItem().equals("Select")) {
                                ApplicationConstant.DisplayMessageDialog(getActivity(), "Required", " Select a Payment Mode ");
                            } else {
                                ProceedToNextpage(mEdPOANumber.getText().toString().trim(), mURIOUTletImage, "", mEdPOINumber.getText().toString().trim(),
                                        mURIPanCard, "", "", null, "", "", null, "", "", "", "", "", "0", mSpinnerPaymentMode.getSelectedItem().toString().trim());
                            }
                        } else {
                            // A non-individual retailer must also give a POB number, a POB image
                            // of at most 500 KB and a POB type.
                            if (PanCardLength > 500)
                                ApplicationConstant.DisplayMessageDialog(getActivity(), "Required", "Image Size Should not be higher then 500KB");
                            else if (TextUtils.isEmpty(mCompanyPOBNumber.getText().toString().trim())) {
                                ApplicationConstant.DisplayMessageDialog(getActivity(), "Required", "Enter POB Number");
                            } else if (mURIPOBImage == null) {
                                ApplicationConstant.DisplayMessageDialog(getActivity(), "Required", "Select POB Image");
                            } else if (ComapanyImageLenght > 500) {
                                ApplicationConstant.DisplayMessageDialog(getActivity(), "Required", "Image Size Should not be higher then 500KB");
                            } else if (mSpinnerCompanyPOBDoc.getSelectedItemPosition() == 0) {
                                ApplicationConstant.DisplayMessageDialog(getActivity(), "Required", "Select POB Type");
                            } else {
                                ProceedToNextpage(mEdPOANumber.getText().toString().trim(), mURIOUTletImage, "", mEdPOINumber.getText().toString().trim(),
                                        mURIPanCard, "", mCompanyPOBNumber.getText().toString().trim(), mURIPOBImage, mSpinnerCompanyPOBDoc.getSelectedItem().toString().trim(),
                                        "", null, "", "", "", "", "", "0", mSpinnerPaymentMode.getSelectedItem().toString().trim());
                            }
                        }
                    } else {
                        // A non-retailer must give a POI type, POB details, an account type, a
                        // cancelled cheque image of at most 500 KB, every bank field and a user
                        // limit; the payment mode is sent empty.
                        if (PanCardLength > 500)
                            ApplicationConstant.DisplayMessageDialog(getActivity(), "Required", " Image Size Should not be higher then 500KB");
                        else if (mSpinnerPOIType.getSelectedItemPosition() == 0) {
                            ApplicationConstant.DisplayMessageDialog(getActivity(), "Required", "Select POI Type");
                        } else if (TextUtils.isEmpty(mCompanyPOBNumber.getText().toString().trim())) {
                            ApplicationConstant.DisplayMessageDialog(getActivity(), "Required", "Enter POB Number");
                        } else if (mURIPOBImage == null) {
                            ApplicationConstant.DisplayMessageDialog(getActivity(), "Required", "Select POB Image");
                        } else if (ComapanyImageLenght > 500) {
                            ApplicationConstant.DisplayMessageDialog(getActivity(), "Required", " Image Size Should not be higher then 500KB");
                        } else if (mSpinnerCompanyPOBDoc.getSelectedItemPosition() == 0) {
                            ApplicationConstant.DisplayMessageDialog(getActivity(), "Required", "Select POB Type");
                        } else if (mSpinnerAccountType.getSelectedItemPosition() == 0) {
                            ApplicationConstant.DisplayMessageDialog(getActivity(), "Required", "Select Account Type");
                        } else if (mURICancelledCheck == null) {
                            ApplicationConstant.DisplayMessageDialog(getActivity(), "Required", "Select Cancelled Check Image");
                        } else if (CancelImageLength > 500) {
                            ApplicationConstant.DisplayMessageDialog(getActivity(), "Required", " Image Size Should not be higher then 500KB");
                        } else if (TextUtils.isEmpty(mEdittextIFSC.getText().toString().trim())) {
                            ApplicationConstant.DisplayMessageDialog(getActivity(), "Required", "Enter IFSC Code");
                        } else if (TextUtils.isEmpty(mEdittextBankName.getText().toString().trim())) {
                            ApplicationConstant.DisplayMessageDialog(getActivity(), "Required", "Enter Bank Name");
                        } else if (TextUtils.isEmpty(mEditextBankAddress.getText().toString().trim())) {
                            ApplicationConstant.DisplayMessageDialog(getActivity(), "Required", "Enter Bank Address");
                        } else if (TextUtils.isEmpty(mEdittextBankBranch.getText().toString().trim())) {
                            ApplicationConstant.DisplayMessageDialog(getActivity(), "Required", "Enter Bank Branch");
                        } else if (TextUtils.isEmpty(mEdittextAccountNumber.getText().toString().trim())) {
                            ApplicationConstant.DisplayMessageDialog(getActivity(), "Required", "Enter Bank Account Number");
                        } else if (TextUtils.isEmpty(mEdittextUserLimit.getText().toString().trim())) {
                            ApplicationConstant.DisplayMessageDialog(getActivity(), "Required", "Enter User Limit");
                        } else {
                            // Only this path fills every argument, including the outlet proof type
                            // and the real user limit text.
                            ProceedToNextpage(mEdPOANumber.getText().toString().trim(), mURIOUTletImage,
                                    mSpinnerOutletAddressProof.getSelectedItem().toString().trim(), mEdPOINumber.getText().toString().trim(),
                                    mURIPanCard, mSpinnerPOIType.getSelectedItem().toString().trim(), mCompanyPOBNumber.getText().toString().trim(),
                                    mURIPOBImage, mSpinnerCompanyPOBDoc.getSelectedItem().toString().trim(), mSpinnerAccountType.getSelectedItem().toString().trim(),
                                    mURICancelledCheck, mEdittextIFSC.getText().toString().trim(), mEdittextBankName.getText().toString().trim(),
                                    mEditextBankAddress.getText().toString().trim(), mEdittextBankBranch.getText().toString().trim(), mEdittextAccountNumber.getText().toString().trim(),
                                    mEdittextUserLimit.getText().toString().trim(), "");
                        }
                    }
                }
                break;

        }
    }

    /**
     * Copies the text values into addUser and passes the four image URIs separately, since they
     * are not stored on the model. The outlet image travels as POAImage and the PAN image as
     * POIImage. If USerLimmit does not parse as a decimal int, a message is shown and nothing is
     * sent.
     */
    private void ProceedToNextpage(String POAnumber, Uri POAImage, String POAType, String POInumber, Uri POIImage, String POItype,
                                   String POBnumber, Uri POBImage, String POBType, String AccountType, Uri CheckImage, String IFSCCode, String BankName,
                                   String BankAddress, String BankBranch, String AccountNo, String USerLimmit, String paymentMode) {
        addUser.POAnumber = POAnumber;
        addUser.POAtype = POAType;
        addUser.pOInumber = POInumber;
        addUser.POItype = POItype;
        addUser.POBnumber = POBnumber;
        addUser.POBtype = POBType;
        addUser.Accounttype = AccountType;
        addUser.IFSCcode = IFSCCode;
        addUser.Bankname = BankName;
        addUser.Bankaddress = BankAddress;
        addUser.Branch = BankBranch;
        addUser.Accountno = AccountNo;
        // The text fields above are already written into addUser when this parse runs, so a
        // failure leaves them updated but sends nothing. "0" from the retailer paths parses to 0,
        // while text such as "1,000" fails.
        try {
            addUser.userlimit = Integer.parseInt(USerLimmit);
        } catch (NumberFormatException e) {
            ApplicationConstant.DisplayMessageDialog(getActivity(), "Required", "Enter Valid User Limit");
            return;
        }
        // Set only after the limit parses, just before the hand-off.
        addUser.Paymentmode = paymentMode;

        // Uses the host set in onAttach; the images travel as separate URIs next to the model.
        mListenr.sendDataToFinalPage(addUser, POAImage, POIImage, POBImage, CheckImage);
    }


    /**
     * Goes straight to the gallery picker, with no camera choice shown.
     */
    private void DisplayCameraOrGalleryDialog(int type) {
        picImageFROMGALLERY(type);
    }

    public void picImageFROMGALLERY(int id) {
        // Stored before the permission check so that a later grant reopens the picker for the same
        // document.
        REQUEST_SEND_IMAGECOMPANYPOAFROMGALLERY = id;
        // If permission is missing, the system prompt is shown and the picker opens later from
        // onRequestPermissionsResult.
        if (ApplicationConstant.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, mContext, getActivity()))
            picImageFromGALLERY(id);
        else
            ApplicationConstant.requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, REQUEST_WRITE_STORAGE, mContext, getActivity());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_WRITE_STORAGE:
                // An empty grantResults array counts as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    picImageFromGALLERY(REQUEST_SEND_IMAGECOMPANYPOAFROMGALLERY);
                } else {
                    Toast.makeText(mContext, "Permission Denied, You cannot can not pic image from this app.", Toast.LENGTH_LONG).show();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private void picImageFromGALLERY(int type) {
        // Picks from images on shared storage; the result's data URI is read in
        // onSelectFromGalleryResult.
        Intent mIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        mIntent.setType("image/*");
        mIntent.putExtra("outputX", 300);
        mIntent.putExtra("outputY", 300);
        mIntent.putExtra("aspectX", 1);
        mIntent.putExtra("aspectY", 1);
        mIntent.putExtra("scale", true);
        // The request code is the document code, so onActivityResult can route the result to the
        // right field.
        startActivityForResult(mIntent, type);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick changes nothing, so an earlier URI and its size stay in effect.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_OUTLETIMAGE) {
                onSelectFromGalleryResult(data, 1011);
            } else if (requestCode == CANCELLEDCHECKIMAGE) {
                onSelectFromGalleryResult(data, 1014);
            } else if (requestCode == REQUEST_COMPANY_POBIMAGE) {
                onSelectFromGalleryResult(data, 1013);
            } else if (requestCode == REQUEST_PANIMAGE) {
                onSelectFromGalleryResult(data, 1012);
            }
        }
    }

    private void onSelectFromGalleryResult(Intent data, int typeId) {
        Uri selectedImageUri = data.getData();
        // Without a URI the earlier selection for this document is kept.
        if (selectedImageUri == null) {
            return;
        }
        // The SDK ranges pick which RealPathUtil variant turns the content URI into a file path
        // shown in the field.
        String realpath = "";
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            realpath = RealPathUtil.getRealPathFromURI_BelowAPI11(mContext, selectedImageUri);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            realpath = RealPathUtil.getRealPathFromURI_API11to19(mContext, selectedImageUri);
        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            realpath = RealPathUtil.getRealPathFromURI_API20(mContext, selectedImageUri);
        }
        if (typeId == 1011) {
            // The raw content URI is what gets sent on; the resolved path is only shown as the
            // field's text.
            mURIOUTletImage = data.getData();
            String path = realpath;
            path = path.replace("file://", "");
            mEdOutLetAddressProof.setText(String.valueOf(Uri.parse(path)));


            //1. get a reference to file
            try {
                // The path is resolved again from the URI to read the size. File.length gives
                // bytes, or 0 when the file cannot be read, which would pass the 500 KB check. If
                // an exception is thrown, the old size is kept and a toast reports it.
                File file = new File(getAbsolutePath(mURIOUTletImage));
                Aadharlength = file.length();
                Aadharlength = Aadharlength / (1024);
                System.out.println();
                Toast.makeText(mContext, "File Path : " + file.getPath() + ", File size : " + Aadharlength + " " + "KB", Toast.LENGTH_LONG).show();

            } catch (Exception e) {
                System.out.println("File not found : " + e.getMessage() + e);
                Toast.makeText(mContext, "File not found : " + e.getMessage() + e, Toast.LENGTH_LONG).show();
            }

        } else if (typeId == 1012) {
            // Same steps as the outlet image, but the size feeds PanCardLength.
            mURIPanCard = data.getData();
            String path = realpath;
            path = path.replace("file://", "");
            mImageUploadPanCard.setText(String.valueOf(Uri.parse(path)));
            try {
                File file = new File(getAbsolutePath(mURIPanCard));
                PanCardLength = file.length();
                PanCardLength = PanCardLength / (1024);
                System.out.println();
                Toast.makeText(mContext, "File Path : " + file.getPath() + ", File size : " + PanCardLength + " " + "KB", Toast.LENGTH_LONG).show();

            } catch (Exception e) {
                System.out.println("File not found : " + e.getMessage() + e);
                Toast.makeText(mContext, "File not found : " + e.getMessage() + e, Toast.LENGTH_LONG).show();
            }
        } else if (typeId == 1013) {
            // Unlike the first two documents, the POB and cheque fields show the path string
            // directly rather than going through Uri.parse.
            mURIPOBImage = data.getData();
            String path = realpath;
            path = path.replace("file://", "");
            mCompanyPOBImage.setText(path);
            try {
                File file = new File(getAbsolutePath(mURIPOBImage));
                ComapanyImageLenght = file.length();
                ComapanyImageLenght = ComapanyImageLenght / (1024);
                System.out.println();
                Toast.makeText(mContext, "File Path : " + file.getPath() + ", File size : " + ComapanyImageLenght + " " + "KB", Toast.LENGTH_LONG).show();

            } catch (Exception e) {
                System.out.println("File not found : " + e.getMessage() + e);
                Toast.makeText(mContext, "File not found : " + e.getMessage() + e, Toast.LENGTH_LONG).show();
            }
        } else if (typeId == 1014) {
            // Same steps for the cancelled cheque, whose size feeds CancelImageLength.
            mURICancelledCheck = data.getData();
            String path = realpath;
            path = path.replace("file://", "");
            mImageCancelledCheck.setText(path);
            try {
                File file = new File(getAbsolutePath(mURICancelledCheck));

                //Getting length of file in bytes
                CancelImageLength = file.length();
                //Converting bytes into kilobytes
                CancelImageLength = CancelImageLength / (1024);

                System.out.println();
                Toast.makeText(mContext, "File Path : " + file.getPath() + ", File size : " + CancelImageLength + " " + "KB", Toast.LENGTH_LONG).show();

            } catch (Exception e) {
                System.out.println("File not found : " + e.getMessage() + e);
                Toast.makeText(mContext, "File not found : " + e.getMessage() + e, Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Picked image sizes in kilobytes; each stays 0 until a pick for that document succeeds, and
     * the register checks compare them with 500.
     */
    private long Aadharlength;
    private long PanCardLength;
    private long ComapanyImageLenght;
    private long CancelImageLength;
    /**
     * Host callback used by the back and register paths.
     */
    private OnPageChange mListenr;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // If the host does not implement OnPageChange, the exception is swallowed and mListenr
            // stays null.
            mListenr = (OnPageChange) context;
        } catch (ClassCastException e) {

        }
    }

    /**
     * Uses the same SDK-based dispatch as onSelectFromGalleryResult, and its three ranges cover
     * every SDK level.
     */
    private String getAbsolutePath(Uri uri) {
        String realpath = "";
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            realpath = RealPathUtil.getRealPathFromURI_BelowAPI11(mContext, uri);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            realpath = RealPathUtil.getRealPathFromURI_API11to19(mContext, uri);
        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            realpath = RealPathUtil.getRealPathFromURI_API20(mContext, uri);
        }

        return realpath;
    }
}
