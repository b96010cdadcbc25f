package bang.lib.http;

import com.alibaba.fastjson.JSON;

/**
 * Parses a whole reply body, one JSON object with no envelope, into a bean of the given class.
 * The constructor never throws: getBean() is null when the body is empty, is not a JSON object or
 * does not parse.
 */
public class HttpJsonBean<T> {

    private T bean;

    public HttpJsonBean(String json, Class<T> clazz) {
        try {
            if (json != null && json.trim().startsWith("{")) {
                bean = JSON.parseObject(json, clazz);
            }
        } catch (Exception e) {
            bean = null;
        }
    }

    public T getBean() {
        return bean;
    }
}
