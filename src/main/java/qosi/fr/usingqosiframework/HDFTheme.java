/*
 * Holds the app-wide look and content settings for the region or one of its departments: style,
 * main color, three logos, two button backgrounds, three statistics URLs and the phrase used in
 * the about text. One lazily created instance is shared through getCurrent. setCurrentDepartment
 * reads the first two characters of a code, picks one of five department branches or a region-wide
 * fallback, and overwrites every setting. The getters then return those values. Until a department
 * is set, the constructor's regional defaults apply and the three URLs stay empty, so callers
 * should set the department before reading per-department values.
 */
package qosi.fr.usingqosiframework;

public class HDFTheme {

    /****************************************************************************************************************************************************************************
     * SINGLETON
     ****************************************************************************************************************************************************************************/
    private static HDFTheme current;

    /**
     * Creates the instance on the first call and returns that same object afterwards, so a
     * department set from one screen is seen by every later reader.
     */
    public static HDFTheme getCurrent() {
        if (current == null) { current = new HDFTheme(); }
        return current;
    }

    /**
     * Field initializers run before this body, so the empty_drawable and zero defaults are
     * replaced here with the regional values. The URLs keep their empty initial strings and
     * isDefaultVersion stays true.
     */
    private HDFTheme() {
        main_style_theme = R.style.HDF_AISNE_QoSi;
        main_color = R.color.aisne_main_color;
        main_logo = R.drawable.logo_hdf;
        second_logo = R.drawable.logo_caisse;
        third_logo = R.drawable.logo_caisse;
        launch_test_bg = R.drawable.button_circle_bg;
        launch_drive_test_bg = R.drawable.button_drive_bg;
        aboutDepartementString = "la région des Hauts-de-France";
    }

    /****************************************************************************************************************************************************************************
     * VALUES
     ****************************************************************************************************************************************************************************/

    // 02
    private final String CODE_AISNE = "02";
    /**
     * Resource ids for the Aisne department, paired with the code above. Each department block
     * below follows the same pattern, and setCurrentDepartment copies a block into the current
     * settings when its code matches.
     */
    private final int AISNE_main_style_theme = R.style.HDF_AISNE_QoSi;
    private final int AISNE_main_color = R.color.aisne_main_color;
    private final int AISNE_launch_test_bg = R.drawable.button_circle_bg_aisne;
    private final int AISNE_launch_drive_test_bg = R.drawable.button_drive_bg_aisne;
    // 59
    private String CODE_NORD = "59";
    private final int NORD_main_style_theme = R.style.HDF_NORD_QoSi;
    private final int NORD_main_color = R.color.nord_main_color;
    private final int NORD_launch_test_bg = R.drawable.button_circle_bg_nord;
    private final int NORD_launch_drive_test_bg = R.drawable.button_drive_bg_nord;
    // 60
    private String CODE_OISE = "60";
    private final int OISE_main_style_theme = R.style.HDF_OISE_QoSi;
    private final int OISE_main_color = R.color.oise_main_color;
    private final int OISE_launch_test_bg = R.drawable.button_circle_bg_oise;
    private final int OISE_launch_drive_test_bg = R.drawable.button_drive_bg_oise;
    // 62
    private String CODE_PAS_DE_CALAIS = "62";
    private final int PDC_main_style_theme = R.style.HDF_PDC_QoSi;
    private final int PDC_main_color = R.color.pdc_main_color;
    private final int PDC_launch_test_bg = R.drawable.button_circle_bg_pas_de_calais;
    private final int PDC_launch_drive_test_bg = R.drawable.button_drive_bg_pas_de_calais;
    // 80
    private String CODE_SOMME = "80";
    private final int SOMME_main_style_theme = R.style.HDF_SOMME_QoSi;
    private final int SOMME_main_color = R.color.somme_main_color;
    private final int SOMME_launch_test_bg = R.drawable.button_circle_bg_somme;
    private final int SOMME_launch_drive_test_bg = R.drawable.button_drive_bg_somme;

    // VARIABLES
    private int main_style_theme = 0;
    /**
     * Current settings, read through the getters. The int fields are Android resource ids, and 0
     * only appears before the constructor assigns them.
     */
    private int main_color = 0;
    private int main_logo = R.drawable.empty_drawable;

    /**
     * second_logo and third_logo start as empty_drawable but are always reassigned, first by the
     * constructor and then by every branch of setCurrentDepartment.
     */
    private int second_logo = R.drawable.empty_drawable;
    private int third_logo = R.drawable.empty_drawable;

    private int launch_test_bg = 0;
    private int launch_drive_test_bg = 0;

    /**
     * Empty until setCurrentDepartment runs; every branch, the fallback included, assigns all
     * three.
     */
    private String barometerUrl = "";
    private String clusterMapUrl = "";
    private String citiesMapUrl = "";

    private String aboutDepartementString = "";

    /**
     * True for the region-wide fallback and false once a known department code has matched.
     */
    private boolean isDefaultVersion = true;

    /****************************************************************************************************************************************************************************
     * GETTERS & SETTERS
     ****************************************************************************************************************************************************************************/
    public void setCurrentDepartment(String departement_code){
        // Only the first two characters identify the department, so "59350" gives "59" and selects
        // Nord. A code of two characters or fewer, such as "02" itself, leaves dpt empty and
        // reaches the fallback branch. A null code throws NullPointerException on length().
        String dpt = "";
        if (departement_code.length() > 2){
            dpt = departement_code.substring(0,2);
        }

        // Exactly one branch runs, and each one assigns all twelve settings, so nothing from a
        // previously selected department survives a switch.
        if (dpt.equals(CODE_AISNE)){
            main_style_theme = AISNE_main_style_theme;
            main_color = AISNE_main_color;
            main_logo = R.drawable.logo_hdf;
            second_logo = R.drawable.logo_caisse;
            // Only third_logo changes between departments; main_logo and second_logo are the same
            // in every branch.
            third_logo = R.drawable.logo_aisne;
            launch_test_bg = AISNE_launch_test_bg;
            launch_drive_test_bg = AISNE_launch_drive_test_bg;
            // Each department's URLs differ only in the dpt query value, which is the matched
            // two-digit code, and in the fragment that picks the page section.
            barometerUrl = "http://stats.example/?dpt=02#barometer";
            clusterMapUrl = "http://stats.example/?dpt=02#clustermap";
            citiesMapUrl = "http://stats.example/?dpt=02#citymap";

            aboutDepartementString = "le département de l'Aisne";

            isDefaultVersion = false;
        }
        else if (dpt.equals(CODE_NORD)){
            main_style_theme = NORD_main_style_theme;
            main_color = NORD_main_color;
            main_logo = R.drawable.logo_hdf;
            second_logo = R.drawable.logo_caisse;
            third_logo = R.drawable.logo_nord;
            launch_test_bg = NORD_launch_test_bg;
            launch_drive_test_bg = NORD_launch_drive_test_bg;
            barometerUrl = "http://stats.example/?dpt=59#barometer";
            clusterMapUrl = "http://stats.example/?dpt=59#clustermap";
            citiesMapUrl = "http://stats.example/?dpt=59#citymap";

            aboutDepartementString = "le département du Nord";

            isDefaultVersion = false;
        }
        else if (dpt.equals(CODE_OISE)){
            main_style_theme = OISE_main_style_theme;
            main_color = OISE_main_color;
            main_logo = R.drawable.logo_hdf;
            second_logo = R.drawable.logo_caisse;
            third_logo = R.drawable.logo_oise;
            launch_test_bg = OISE_launch_test_bg;
            launch_drive_test_bg = OISE_launch_drive_test_bg;
            barometerUrl = "http://stats.example/?dpt=60#barometer";
            clusterMapUrl = "http://stats.example/?dpt=60#clustermap";
            citiesMapUrl = "http://stats.example/?dpt=60#citymap";

            aboutDepartementString = "le département de l'Oise";

            isDefaultVersion = false;
        }
        else if (dpt.equals(CODE_PAS_DE_CALAIS)){
            main_style_theme = PDC_main_style_theme;
            main_color = PDC_main_color;
            main_logo = R.drawable.logo_hdf;
            second_logo = R.drawable.logo_caisse;
            third_logo = R.drawable.logo_pas_de_calais;
            launch_test_bg = PDC_launch_test_bg;
            launch_drive_test_bg = PDC_launch_drive_test_bg;
            barometerUrl = "http://stats.example/?dpt=62#barometer";
            clusterMapUrl = "http://stats.example/?dpt=62#clustermap";
            citiesMapUrl = "http://stats.example/?dpt=62#citymap";

            aboutDepartementString = "le département du Pas-de-Calais";

            isDefaultVersion = false;
        }
        else if (dpt.equals(CODE_SOMME)){
            main_style_theme = SOMME_main_style_theme;
            main_color = SOMME_main_color;
            main_logo = R.drawable.logo_hdf;
            second_logo = R.drawable.logo_caisse;
            third_logo = R.drawable.logo_somme;
            launch_test_bg = SOMME_launch_test_bg;
            launch_drive_test_bg = SOMME_launch_drive_test_bg;
            barometerUrl = "http://stats.example/?dpt=80#barometer";
            clusterMapUrl = "http://stats.example/?dpt=80#clustermap";
            citiesMapUrl = "http://stats.example/?dpt=80#citymap";

            aboutDepartementString = "le département de la Somme";

            isDefaultVersion = false;
        }
        else {
            // Fallback for unmatched or too-short codes. It uses the same resources as the
            // constructor, including the Aisne style and color, with generic button backgrounds
            // and URLs whose dpt value is empty.
            main_style_theme = R.style.HDF_AISNE_QoSi;
            main_color = R.color.aisne_main_color;
            main_logo = R.drawable.logo_hdf;
            second_logo = R.drawable.logo_caisse;
            third_logo = R.drawable.logo_caisse;
            launch_test_bg = R.drawable.button_circle_bg;
            launch_drive_test_bg = R.drawable.button_drive_bg;
            barometerUrl = "http://stats.example/?dpt=#barometer";
            clusterMapUrl = "http://stats.example/?dpt=#clustermap";
            citiesMapUrl = "http://stats.example/?dpt=#citymap";

            aboutDepartementString = "la région des Hauts-de-France";

            // Set to true here so callers can tell the fallback apart from Aisne, even though both
            // use the same style and color.
            isDefaultVersion = true;
        }
    }

    /****************************************************************************************************************************************************************************
     * GETTERS & SETTERS
     ****************************************************************************************************************************************************************************/

    public int getMainStyleTheme() { return main_style_theme; }
    /**
     * Each getter returns the value from the most recent setCurrentDepartment call on the shared
     * instance, or the constructor default if there has been none.
     */
    public int getMainColor() { return main_color; }
    public int getMainLogo() { return main_logo; }
    public int getSecondLogo() { return second_logo; }
    public int getThirdLogo() { return third_logo; }
    public int getLaunchTestBg() { return launch_test_bg; }
    public int getLaunchDriveTestBg() { return launch_drive_test_bg; }
    public String getBarometerUrl() { return barometerUrl; }
    public String getClusterMapUrl() { return clusterMapUrl; }
    public String getCitiesMapUrl() { return citiesMapUrl; }
    public String getAboutDepartementString() { return aboutDepartementString; }
    public boolean isDefaultVersion() { return isDefaultVersion; }
}
