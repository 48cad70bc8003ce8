/*
 * Retrofit interface with one GET request whose JSON body becomes a Wipr.
 */
package ads.banner;

import com.online.telugunewspapers.model.Wipr;

public interface CategoryApi {

    @retrofit2.http.GET("api/json/get/N1jZCaHm_")
    retrofit2.Call<Wipr> fetchCategories();
}
