/*
 * Each print method turns its report items into rows of text in the same column order as its
 * header, then hands them to write(). write() makes sure the folder exists, builds a workbook with
 * one sheet, puts the header on row 0 and the data from row 1, and writes the file. Success and
 * any failure both end in a long toast, so no print method returns an error to its caller.
 */
package com.belnodex.merchant.cyberplate.utils;

import android.content.Context;
import android.os.Environment;
import android.widget.Toast;

import com.belnodex.merchant.cyberplate.pojo.commission.CommissionData;
import com.belnodex.merchant.cyberplate.pojo.dispute_history.Datum;
import com.belnodex.merchant.cyberplate.pojo.pending_payment.PendingPaymentReportData;
import com.belnodex.merchant.cyberplate.pojo.recharge_history.TransHistoryData;
import com.belnodex.merchant.cyberplate.pojo.summary_report.SummaryReportData;
import com.belnodex.merchant.cyberplate.pojo.surcharge.SurchargeReportData;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

/**
 * Writes a report's rows to an Excel (.xls) file in the MerchantDocs folder of the external
 * storage (the folder the app's file provider shares), named by the caller's time stamp and a
 * suffix for the report, and tells the user where it went.
 */
public class PrintExcel {

    /**
     * Folder under the external storage root where write() puts every report.
     */
    public static final String FOLDER = "MerchantDocs";

    /**
     * Eight cells per row, matching the header. Date and Time both come from the one recharge date
     * text, split by ConvertData. A text not in the server's form shows whole under Date, and Time
     * stays empty.
     */
    public static void printTranscationHistoryRecord(List<TransHistoryData> list, String stamp, Context context) {
        List<String[]> rows = new ArrayList<>();
        for (TransHistoryData d : list) {
            rows.add(new String[]{d.getTrxnid(), d.getOptID(), d.getNumber(), d.getOperatorName(), d.getAmount(),
                    ConvertData.getDate(d.getRechargeDate()), ConvertData.getTime(d.getRechargeDate()), d.getStatus()});
        }
        write(context, stamp + "_transaction_report.xls", "Transaction",
                new String[]{"Trans ID", "Operator ID", "Number", "Operator", "Amount", "Date", "Time", "Status"}, rows);
    }

    /**
     * The date and time come already split here, and they are written exactly as they arrived. The
     * complaint, summary and payment reports work the same way.
     */
    public static void printDiscountHistoryRecord(List<CommissionData> list, String stamp, Context context) {
        List<String[]> rows = new ArrayList<>();
        for (CommissionData d : list) {
            rows.add(new String[]{d.getTrxnid(), d.getNumber(), d.getOperatorName(), d.getAmount(), d.getCommission(),
                    d.getRechDate(), d.getRechTime(), d.getOldBal(), d.getNewBal()});
        }
        write(context, stamp + "_discount_report.xls", "Discount",
                new String[]{"Trans ID", "Number", "Operator", "Amount", "Commission", "Date", "Time", "Opening Bal", "Closing Bal"}, rows);
    }

    /**
     * Same columns as the discount report, with the surcharge in the fifth cell in place of the
     * commission.
     */
    public static void printSurchargeHistoryRecord(List<SurchargeReportData> list, String stamp, Context context) {
        List<String[]> rows = new ArrayList<>();
        for (SurchargeReportData d : list) {
            rows.add(new String[]{d.getTrxnid(), d.getNumber(), d.getOperatorName(), d.getAmount(), d.getSurcharge(),
                    d.getRechDate(), d.getRechTime(), d.getOldBal(), d.getNewBal()});
        }
        write(context, stamp + "_surcharge_report.xls", "Surcharge",
                new String[]{"Trans ID", "Number", "Operator", "Amount", "Surcharge", "Date", "Time", "Opening Bal", "Closing Bal"}, rows);
    }

    /**
     * Each complaint gives a request date and time and a reply date and time, so the row holds
     * nine cells.
     */
    public static void printDisputeHistoryRecord(List<Datum> list, String stamp, Context context) {
        List<String[]> rows = new ArrayList<>();
        for (Datum d : list) {
            rows.add(new String[]{d.getTrxnid(), d.getSubjects(), d.getMessage(), d.getReqDate(), d.getReqTime(),
                    d.getResDate(), d.getResTime(), d.getResponse(), d.getStatus()});
        }
        write(context, stamp + "_complaint_report.xls", "Complaint",
                new String[]{"Trans ID", "Subject", "Message", "Request Date", "Request Time", "Reply Date", "Reply Time", "Response", "Status"}, rows);
    }

    /**
     * One row per day with balances and totals; unlike the other reports, it has no transaction ID
     * column.
     */
    public static void printSummaryHistoryRecord(List<SummaryReportData> list, String stamp, Context context) {
        List<String[]> rows = new ArrayList<>();
        for (SummaryReportData d : list) {
            rows.add(new String[]{d.getTranDate(), d.getOpeningBalance(), d.getCredits(), d.getDebits(), d.getRefund(),
                    d.getUsage(), d.getSurcharge(), d.getDiscount(), d.getClosingBalance()});
        }
        write(context, stamp + "_summary_report.xls", "Summary",
                new String[]{"Date", "Opening Balance", "Credits", "Debits", "Refund", "Usage", "Surcharge", "Discount", "Closing Balance"}, rows);
    }

    /**
     * The file name is the stamp followed by fileSuffix, with nothing added in between. The suffix
     * therefore has to carry the .xls extension itself.
     */
    public static void printPaymentReportHistoryRecord(List<PendingPaymentReportData> list, String stamp, Context context, String fileSuffix) {
        List<String[]> rows = new ArrayList<>();
        for (PendingPaymentReportData d : list) {
            rows.add(new String[]{d.getTrxnid(), d.getBankname(), d.getPaymentMode(), d.getPayDate(), d.getPayTime(),
                    d.getRplyDate(), d.getRplyTime(), d.getAmount(), d.getStatus(), d.getRefNo(), d.getRemarks()});
        }
        write(context, stamp + fileSuffix, "Payment Request",
                new String[]{"Trans ID", "Bank Name", "Payment Mode", "Payment Date", "Payment Time", "Reply Date", "Reply Time", "Amount", "Status", "Ref Number", "Remarks"}, rows);
    }

    /**
     * Any Exception, from creating the folder to writing the file, ends in the catch below with a
     * toast that shows its message.
     */
    private static void write(Context context, String fileName, String sheetName, String[] header, List<String[]> rows) {
        try {
            File folder = new File(Environment.getExternalStorageDirectory(), FOLDER);
            // mkdirs is tried only when the folder is missing. If it fails, the exception jumps to
            // the catch, and the toast names the folder.
            if (!folder.isDirectory() && !folder.mkdirs()) {
                throw new IllegalStateException("Cannot create " + folder);
            }
            File file = new File(folder, fileName);
            WritableWorkbook workbook = Workbook.createWorkbook(file);
            // Index 0 makes this the first sheet, and it is the only sheet the workbook gets.
            WritableSheet sheet = workbook.createSheet(sheetName, 0);
            // A jxl Label takes the column first and then the row, so the header fills row 0 from
            // left to right.
            for (int c = 0; c < header.length; c++) {
                sheet.addCell(new Label(c, 0, header[c]));
            }
            // List item r goes to sheet row r + 1, just under the header. A row with more cells
            // than the header still writes all of its cells.
            for (int r = 0; r < rows.size(); r++) {
                String[] row = rows.get(r);
                for (int c = 0; c < row.length; c++) {
                    // A null field is written as an empty string, so a missing value leaves a
                    // blank cell.
                    sheet.addCell(new Label(c, r + 1, row[c] == null ? "" : row[c]));
                }
            }
            // write() puts the sheet into the file and close() releases it. The success toast runs
            // only after both calls return.
            workbook.write();
            workbook.close();
            Toast.makeText(context, "Report saved to " + file.getAbsolutePath(), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, "Could not save the report: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
}
