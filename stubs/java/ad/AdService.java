// Stand-in for the ad service whose adverts the lock screen shows (the code names no ad SDK, and an
// ad network is not rebuilt): it hands out the few adverts it holds here, each with a picture that
// the server stand-in serves.
package ad;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syvolin.enjoyshopping.bean.MyAdInfo;

import java.util.List;

public class AdService {
    private static final String ADS = "["
            + "{app_id:'1',app_name:'连连看',app_packagename:'com.example.link',app_size:'12',"
            + "description:'连起相同的图案，消完过关',imageurl:'http://203.0.113.10/UPLOAD/ad/1.png'},"
            + "{app_id:'2',app_name:'天气早知道',app_packagename:'com.example.weather',app_size:'6',"
            + "description:'每天的天气和穿衣提示',imageurl:'http://203.0.113.10/UPLOAD/ad/2.png'},"
            + "{app_id:'3',app_name:'记账本',app_packagename:'com.example.account',app_size:'4',"
            + "description:'随手记下每一笔花销',imageurl:'http://203.0.113.10/UPLOAD/ad/3.png'}]";

    public static List<MyAdInfo> getAdList() {
        return new Gson().fromJson(ADS, new TypeToken<List<MyAdInfo>>() {}.getType());
    }
}
