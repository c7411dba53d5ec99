/*
 * Room type converters that store the two model lists as JSON text columns via Gson, with one
 * list-to-string and one string-to-list method per element type. The two methods at the top share
 * a name and differ only by parameter type.
 */
package com.talronix.RoomDatabase;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talronix.Models.MarketListModel;
import com.talronix.Models.ProfileDetailsModal;

import java.lang.reflect.Type;
import java.util.List;

public class ListConverter
{
    @TypeConverter
    public static List<MarketListModel> fromArrayListServiceMarketList(String value)
    {
        // The anonymous TypeToken subclass keeps the generic element type that erasure would drop,
        // so Gson builds MarketListModel objects rather than maps; a null string yields null.
        Type listType = new TypeToken< List <MarketListModel>>() {}.getType();
        return new Gson().fromJson(value, listType);
    }

    @TypeConverter
    public static String fromArrayListServiceMarketList(List<MarketListModel> marketList)
    {
        Gson gson = new Gson();
        // Gson writes a null list as the text "null", which reads back as null.
        String json = gson.toJson(marketList);
        return json;
    }

    @TypeConverter
    public static List<ProfileDetailsModal> fromStringService(String value)
    {
        Type listType = new TypeToken<List<ProfileDetailsModal>>() {}.getType();

        return new Gson().fromJson(value,listType);
    }


    @TypeConverter
    public static String fromArrayListServiceMarketList1(List<ProfileDetailsModal> profileDetailsList)
    {
        Gson gson = new Gson();
        String json = gson.toJson(profileDetailsList);
        return json;
    }



}
