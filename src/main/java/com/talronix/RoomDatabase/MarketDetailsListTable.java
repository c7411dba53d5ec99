package com.talronix.RoomDatabase;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.talronix.Models.MarketListModel;

import java.util.List;

@Entity
public class MarketDetailsListTable {

    @NonNull
    @PrimaryKey(autoGenerate = true)
    public int id;

    @ColumnInfo(name = "LiveMarketList")
    List<MarketListModel> marketListModels=null;

    /**
     * Room rebuilds rows through this constructor and then sets id directly.
     */
    public MarketDetailsListTable(List<MarketListModel> marketListModels) {
        this.marketListModels = marketListModels;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public List<MarketListModel> getMarketListModels() {
        return marketListModels;
    }

    public void setMarketListModels(List<MarketListModel> marketListModels) {
        this.marketListModels = marketListModels;
    }
}
