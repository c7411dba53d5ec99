package com.talronix.Utility;

import com.talronix.Models.GameNumberModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The process-wide number list, set from api/bat_number_game.php by the screens that fetch it.
 */
public class GameNumberList {

    /**
     * Starts empty, not null. The setter stores the caller's list itself and accepts null.
     */
    private static List<GameNumberModel> gameNumberList = new ArrayList<>();

    public static List<GameNumberModel> getGameNumberList() {
        return gameNumberList;
    }

    public static void setGameNumberList(List<GameNumberModel> list) {
        gameNumberList = list;
    }
}
