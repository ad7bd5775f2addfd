/*
 * Reads bundled JSON files from the app's assets and builds model objects from them: mobile
 * circles, bank names, IFSC banks, a three-level category tree, and states with their cities. Each
 * getter passes a fixed file name to loadJSONFromAsset, wraps the text in a JSONObject and walks
 * the expected arrays by key. A JSONException is printed and swallowed rather than thrown. The
 * list getters therefore return whatever entries were added before the failure.
 */
package com.belnodex.merchant.cyberplate.utils;

import android.content.Context;
import android.util.Log;

import com.belnodex.merchant.cyberplate.pojo.BankNames;
import com.belnodex.merchant.cyberplate.pojo.MobileCircle;
import com.belnodex.merchant.cyberplate.pojo.model.Bank;
import com.belnodex.merchant.cyberplate.pojo.model.filter.Category;
import com.belnodex.merchant.cyberplate.pojo.model.filter.FilterByCatagory;
import com.belnodex.merchant.cyberplate.pojo.model.filter.SubCategory;
import com.belnodex.merchant.cyberplate.pojo.model.filter.SubSubCategory;
import com.belnodex.merchant.cyberplate.pojo.state_city.City;
import com.belnodex.merchant.cyberplate.pojo.state_city.StateCity;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONParser {


    /**
     * Sizes a buffer with available(), fills it with a single read, and decodes the bytes as
     * UTF-8. On an IOException, such as a missing asset, it prints the trace and returns null.
     */
    public static  String loadJSONFromAsset(Context context,String filename) {
        String json = null;
        try {

            InputStream is = context.getAssets().open(filename);

            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(buffer, "UTF-8");


        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;

    }

    public static List<MobileCircle> getCircleList(Context context) {
        List<MobileCircle> mobileCircles=new ArrayList<>();
        try {

            // Expects an object whose Circles array holds entries with Circle and Circle_ID.
            // getString throws if either key is missing, which ends the loop and returns the
            // circles read so far.
            JSONObject obj = new JSONObject(loadJSONFromAsset(context,"circle_codes.json"));
            JSONArray circles = obj.getJSONArray("Circles");
            for (int i=0;i<circles.length();i++){
                JSONObject objects=circles.getJSONObject(i);

                MobileCircle mobileCircle=new MobileCircle();
                mobileCircle.setCircle(objects.getString("Circle"));
                mobileCircle.setCirlceID(objects.getString("Circle_ID"));
                mobileCircles.add(mobileCircle);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return mobileCircles;
    }

    public static List<BankNames> getBankNames(Context context) {
        List<BankNames> bankNamesList=new ArrayList<>();
        try {

            JSONObject obj = new JSONObject(loadJSONFromAsset(context,"BankJsonData.json"));

            // The data array holds plain strings rather than objects, so each element becomes a
            // BankNames carrying only that name.
            JSONArray bankList = obj.getJSONArray("data");
            for (int i=0;i<bankList.length();i++){

                BankNames bankNames=new BankNames();
                bankNames.setBankNames(bankList.getString(i));
                bankNamesList.add(bankNames);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return bankNamesList;
    }

    public static List<Bank> getMasterIfscBank(Context context) {
        List<Bank> bank_list = new ArrayList<>();

        try {

            JSONObject obj = new JSONObject(loadJSONFromAsset(context,"master_ifsc_banks.json"));

            JSONArray bankList = obj.getJSONArray("banks");
            for(int i=0;i<bankList.length();i++) {

                JSONObject bankobject = bankList.getJSONObject(i);
                Bank bank = new Bank();
                // Logs each raw bank object before its fields are read. If BANK or IFSCCODE is
                // missing, the last debug line shows the entry that failed.
                Log.d("BANK  Exception",bankobject.toString());
                bank.setBankName(bankobject.getString("BANK"));
                bank.setIfscCode(bankobject.getString("IFSCCODE"));
                bank_list.add(bank);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bank_list;
    }

    public static FilterByCatagory getFilterCatagory(Context context) {
        FilterByCatagory filtercategoryObject = new FilterByCatagory();
        try {

            JSONObject obj = new JSONObject(loadJSONFromAsset(context,"categories.json"));
            JSONArray categoryarray = obj.getJSONArray("categories");
            List<Category> categories = new ArrayList<>();
            for (int i = 0; i < categoryarray.length(); i++) {
                JSONObject categoryobject = categoryarray.getJSONObject(i);
                Category category = new Category();
                category.setMainCatagory(categoryobject.getString("main_catagory"));
                category.setMainCatagoryID(categoryobject.getString("main_catagory_ID"));
                JSONArray subcategoryarray = categoryobject.getJSONArray("sub_categories");
                List<SubCategory> subCategories = new ArrayList<>();
                for (int j = 0; j < subcategoryarray.length(); j++) {
                    SubCategory subCategory = new SubCategory();
                    JSONObject subcategoryobject = subcategoryarray.getJSONObject(j);
                    subCategory.setSubCategoryName(subcategoryobject.getString("sub_category_name"));
                    subCategory.setSubCategoryID(subcategoryobject.getString("sub_category_ID"));
                    List<SubSubCategory> subSubCategories = new ArrayList<>();
                    // When sub_sub_categories is JSON null, getString returns the text null, and
                    // the subcategory gets an empty list. If the key is absent, getString throws
                    // and the whole tree is abandoned.
                    if (!subcategoryobject.getString("sub_sub_categories").equals("null")) {
                        JSONArray subsubcategoryarray = subcategoryobject.getJSONArray("sub_sub_categories");
                        for (int k = 0; k < subsubcategoryarray.length(); k++) {
                            JSONObject subsubcategoryobject = subsubcategoryarray.getJSONObject(k);
                            SubSubCategory subSubCategory = new SubSubCategory();
                            subSubCategory.setName(subsubcategoryobject.getString("name"));
                            subSubCategories.add(subSubCategory);
                        }
                    }
                    subCategory.setSubSubCategories(subSubCategories);
                    subCategories.add(subCategory);
                    // This setter runs inside the inner loop with the same growing list each time,
                    // so the last call leaves every subcategory attached. A category with an empty
                    // sub_categories array never gets the call.
                    category.setSubCategories(subCategories);
                }
                categories.add(category);
            }
            // Categories are attached only after every entry parses. After any JSONException, the
            // returned object has no categories set.
            filtercategoryObject.setCategories(categories);
        }catch (JSONException e){
            e.printStackTrace();
        }
        return filtercategoryObject;
    }

    public static List<StateCity> getStateCityList(Context context) {
        List<StateCity> stateCityList = new ArrayList<>();
        try {

            JSONObject obj = new JSONObject(loadJSONFromAsset(context,"StateCity.json"));

            JSONArray stateCities = obj.getJSONArray("StateCities");
            for (int i=0;i<stateCities.length();i++){
                JSONObject stateob = stateCities.getJSONObject(i);
                StateCity stateCity = new StateCity();
                // getInt throws JSONException when Id cannot be read as an int. That stops parsing
                // and returns the states completed so far.
                stateCity.setId(stateob.getInt("Id"));
                stateCity.setStateName(stateob.getString("StateName"));
                JSONArray cityarray = stateob.getJSONArray("Cities");
                List<City> cities = new ArrayList<>();
                for (int j=0;j<cityarray.length();j++){
                    JSONObject cityobject = cityarray.getJSONObject(j);
                    City city = new City();
                    city.setId(cityobject.getInt("Id"));
                    city.setCityName(cityobject.getString("CityName"));
                    cities.add(city);
                }
                stateCity.setCities(cities);
                stateCityList.add(stateCity);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return stateCityList;
    }
}
