package ads.banner;

import app.news.model.CategoryList;

public interface CategoryApi {

    /**
     * Single call returning the category list from a relative endpoint path.
     */
    @wwwwwwwwwwwwwwwwwwwwwww.wwwwwwwwww.wwwwwwwwwwwwwwwwwwwwwwwwwwwww_2("api/json/get/N1jZCaHm_")
    wwwwwwwwwwwwwwwwwwwwwww.wwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2<CategoryList> fetchCategories();
}
