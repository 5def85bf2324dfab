import javax.microedition.rms.RecordStore;

/**
 * Keeps the score string that Entername.commandAction writes, as record 1 of a record store of
 * its own. DBNAME "Test" is not used, since HighScore deletes and recreates it.
 */
public class SaveGame {
    static final String STORENAME = "AgencyInvadersScores";

    /**
     * The saved score string, or null while nothing is saved, so that restartGame keeps its
     * defaults.
     */
    public static String getGameData() {
        String data = null;
        try {
            RecordStore rs = RecordStore.openRecordStore(STORENAME, false);
            data = new String(rs.getRecord(1), "UTF-8");
            rs.closeRecordStore();
        }
        catch (Exception e) {}
        return data;
    }

    public static void saveGame(String data) {
        try {
            byte[] b = data.getBytes("UTF-8");
            RecordStore rs = RecordStore.openRecordStore(STORENAME, true);
            if (rs.getNumRecords() == 0) rs.addRecord(b, 0, b.length);
            else rs.setRecord(1, b, 0, b.length);
            rs.closeRecordStore();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
