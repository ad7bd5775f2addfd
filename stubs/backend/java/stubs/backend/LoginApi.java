// Part of the backend stand-in: a small working replacement for the maker's server, which can't be had.
// The sign-in area: UserLogin (sign-in with device check), device OTP, activation, forgot password,
// set password, domain check, app version, balance, OTP for password/TPIN change, change TPIN/password, profile.
// Parameter names as utils/ServiceCallApi declares them; reply keys as the app's pojos read them.
package stubs.backend;

import stubs.backend.Store.Account;

import java.util.Map;

final class LoginApi {

    private LoginApi() {
    }

    static void register(Backend b) {
        Store s = b.store;

        // getLoginInfo(UserName, Password, IEMINo), query parameters
        b.route("UserLogin", r -> {
            Account a = signIn(s, r);
            if (a == null) {
                return fail(s, r);
            }
            String device = device(r);
            if (!a.devices.contains(device)) {
                s.newOtp(deviceOtpKey(a));
                return Backend.obj("Status", "Success", "ResponseCode", 2,
                        "Remarks", "New device. An OTP has been sent to your registered mobile number " + mask(a.mobile) + ".");
            }
            return loginReply(s, a, "Login successful");
        });

        // PostUserVerification(UserName, Password, IEMINo, OTP): new device confirmed by the OTP
        b.route("UserLogin/PostUserVerification", r -> {
            Account a = signIn(s, r);
            if (a == null) {
                return fail(s, r);
            }
            String otp = r.need("OTP");
            if (!s.checkOtp(deviceOtpKey(a), otp)) {
                return code(0, "Failure", "Invalid OTP");
            }
            a.devices.add(device(r));
            return loginReply(s, a, "Device verified. Login successful");
        });

        // activationCode(MobileNumber): OTP for an account that is not active yet
        b.route("UserLogin/GetUserActivation", r -> {
            String mobile = r.need("MobileNumber");
            Account a = s.byMobile(mobile);
            if (a == null) {
                return code(0, "Failure", "Mobile number " + mobile + " is not registered");
            }
            if (a.active) {
                return code(2, "Success", "Your account is already active. Please sign in.");
            }
            s.newOtp(activationOtpKey(a));
            return code(1, "Success", "OTP sent to your mobile number " + mask(a.mobile));
        });

        // getUserActivationConfirm(MobileNumber, OTP): the activation OTP or the forgot-password OTP
        b.route("UserLogin/GetUserActivationConfirm", r -> {
            String mobile = r.need("MobileNumber");
            String otp = r.need("OTP");
            Account a = s.byMobile(mobile);
            if (a == null) {
                return code(0, "Failure", "Mobile number " + mobile + " is not registered");
            }
            if (!s.checkOtp(activationOtpKey(a), otp) && !s.checkOtp(forgotOtpKey(a), otp)) {
                return code(0, "Failure", "Invalid OTP");
            }
            a.otpConfirmed = true;
            return code(1, "Success", "OTP verified. Please set your password.");
        });

        // forgetPassword(MobileNumber): OTP to reset the password
        b.route("UserLogin/PostForgotPin", r -> {
            String mobile = r.need("MobileNumber");
            Account a = s.byMobile(mobile);
            if (a == null) {
                return code(0, "Failure", "Mobile number " + mobile + " is not registered");
            }
            s.newOtp(forgotOtpKey(a));
            return code(1, "Success", "OTP sent to your mobile number " + mask(a.mobile));
        });

        // setNewPassWord(MobileNumber, Password): after a confirmed OTP; activates the account
        b.route("UserLogin/GetUserSetPassword", r -> {
            String mobile = r.need("MobileNumber");
            Account a = s.byMobile(mobile);
            if (a == null) {
                return code(0, "Failure", "Mobile number " + mobile + " is not registered");
            }
            if (!a.otpConfirmed) {
                return code(0, "Failure", "Please verify the OTP first");
            }
            String password = r.p("Password");
            if (password == null || password.trim().isEmpty()) {
                return code(0, "Failure", "Password required");
            }
            a.password = password.trim();
            a.active = true;
            a.otpConfirmed = false;
            return code(1, "Success", "Password set successfully. Please sign in.");
        });

        // getDomainInfo(Mobile), form: branding of a registered mobile number
        b.route("UserLogin/GetIsDomainCheck", r -> {
            String mobile = r.need("Mobile");
            Account a = s.byMobile(mobile);
            if (a == null) {
                return Backend.obj("Status", "Failure", "ResponseCode", 0,
                        "Remarks", "Mobile number " + mobile + " is not registered");
            }
            Map<String, Object> data = Backend.obj(
                    "Active", a.active ? "Active" : "Inactive",
                    "CompanyName", s.setting("CompanyName"),
                    "LogoUrl", s.setting("LogoUrl"),
                    "SupportMobileno", s.setting("SupportMobileno"),
                    "SupportEmailid", s.setting("SupportEmailid"),
                    "Copyright", s.setting("Copyright"),
                    "DomainName", s.setting("DomainName"),
                    "Mobileno", a.mobile);
            return Backend.obj("Status", "Success", "ResponseCode", 1,
                    "Remarks", a.active ? "Account verified" : "Your account is not active yet. Please activate it.",
                    "Data", data);
        });

        // versionCode(Data = package name), form: the current app version
        b.route("UserLogin/GetSoftversionId", r -> Backend.obj("Status", "Success", "ResponseCode", 1,
                "Remarks", "", "Data", s.setting("appVersion")));

        // getUserBalance(UserName, Password), form
        b.route("UserLogin/GetUserbalance", r -> {
            Account a = s.auth(r);
            return Backend.obj("Status", "Success", "ResponseCode", 1, "Remarks", "",
                    "Balance", Backend.money(a.balance),
                    "DigitalAmount", Backend.money(a.aepsBalance));
        });

        // generateOTP(UserName, Password, Type), form: OTP kept under "<type>:<uniqueCode>"
        b.route("UserLogin/Generateotp", r -> {
            Account a = s.auth(r);
            String type = r.need("Type");
            s.newOtp(type.toLowerCase() + ":" + a.uniqueCode);
            return code(1, "Success", "OTP sent to your registered mobile number " + mask(a.mobile));
        });

        // chnagetpin(UserName, Password, NewPassword, OTP), form: OTP of Type "TPIN"
        b.route("UserLogin/GetChangeTPIN", r -> {
            Account a = s.auth(r);
            String tpin = r.need("NewPassword");
            String otp = r.need("OTP");
            if (!tpin.matches("\\d{4,6}")) {
                return code(0, "Failure", "TPIN must be 4 to 6 digits");
            }
            if (!s.checkOtp("tpin:" + a.uniqueCode, otp)) {
                return code(0, "Failure", "Invalid OTP");
            }
            a.tpin = tpin;
            return code(1, "Success", "TPIN changed successfully");
        });

        // ChangePassword(UserName, Password = typed old password, NewPassword, OTP), form: OTP of Type "PWD"
        b.route("UserLogin/GetChangePassword", r -> {
            Account a = s.byUserName(r.need("UserName"));
            String old = r.need("Password");
            String newPassword = r.need("NewPassword");
            String otp = r.need("OTP");
            if (a == null || !old.equals(a.password)) {
                return code(0, "Failure", "Old password is wrong");
            }
            if (newPassword.equals(old)) {
                return code(0, "Failure", "New password must differ from the old one");
            }
            if (!s.checkOtp("pwd:" + a.uniqueCode, otp)) {
                return code(0, "Failure", "Invalid OTP");
            }
            a.password = newPassword;
            return code(1, "Success", "Password changed successfully");
        });

        // getUserDetails(UserName, Password), form
        b.route("UserLogin/GetUserProfileDetails", r -> {
            Account a = s.auth(r);
            return Backend.obj("Status", "Success", "ResponseCode", 1, "Remarks", "",
                    "Data", Backend.list(Backend.obj(
                            "FName", a.fName, "LName", a.lName, "Usertype", a.userType, "Address", a.address,
                            "Mobile", a.mobile, "Email", a.email, "UniqueCode", a.uniqueCode)));
        });
    }

    /** OTP keys (tests read them with store.lastOtp). */
    static String deviceOtpKey(Account a) {
        return "login:" + a.uniqueCode;
    }

    static String activationOtpKey(Account a) {
        return "activation:" + a.mobile;
    }

    static String forgotOtpKey(Account a) {
        return "forgot:" + a.mobile;
    }

    /** The device id sent as IEMINo; "" when the app sends none (ANDROID_ID is null under Robolectric). */
    private static String device(Req r) {
        String d = r.p("IEMINo");
        return d == null ? "" : d.trim();
    }

    /** The active account named by UserName with Password, or null. */
    private static Account signIn(Store s, Req r) {
        Account a = s.byUserName(r.p("UserName"));
        if (a == null || !Store.passwordMatches(a, r.p("Password")) || !a.active) {
            return null;
        }
        return a;
    }

    private static Map<String, Object> fail(Store s, Req r) {
        Account a = s.byUserName(r.p("UserName"));
        if (a != null && !a.active) {
            return code(0, "Failure", "Your account is not active. Please activate it first.");
        }
        return code(0, "Failure", "Invalid User Name or Password");
    }

    private static Map<String, Object> code(int responseCode, String status, String remarks) {
        return Backend.obj("Status", status, "ResponseCode", responseCode, "Remarks", remarks, "Message", remarks);
    }

    private static Map<String, Object> loginReply(Store s, Account a, String remarks) {
        Map<String, Object> login = Backend.obj(
                "Usertype", a.userType,
                "Userid", a.id,
                "WhiteLabelID", a.whiteLabelId,
                "MainNews", a.mainNews,
                "WhitelabelNews", a.whitelabelNews,
                "UniqueCode", a.uniqueCode,
                "Password", a.key,
                "Password1", a.tpin,
                "FName", a.fName,
                "LName", a.lName,
                "ParentCode", a.parent == null ? "" : a.parent);
        Map<String, Object> content = Backend.obj(
                "Slider4", s.setting("Slider4"),
                "Slider5", s.setting("Slider5"),
                "Slider6", s.setting("Slider6"),
                "Email", a.email,
                "Mobile", a.mobile);
        return Backend.obj("Status", "Success", "ResponseCode", 1, "Remarks", remarks,
                "Data", Backend.obj("Login", Backend.list(login), "Content", Backend.list(content)));
    }

    private static String mask(String mobile) {
        if (mobile == null || mobile.length() < 4) {
            return "";
        }
        return "XXXXXX" + mobile.substring(mobile.length() - 4);
    }
}
