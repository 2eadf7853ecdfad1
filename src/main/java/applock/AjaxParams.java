/*
 * Collects the form fields and file uploads for a request to one URL and turns them into an HTTP
 * request body. If any file is registered, toHttpEntity builds a multipart body from the string
 * fields plus each file that has a stream; otherwise it builds a UTF-8 URL-encoded form from the
 * string fields alone. Both maps are created in the constructor, so they are never null.
 */
package applock;

import java.io.UnsupportedEncodingException;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.http.HttpEntity;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;

public class AjaxParams {

    private final String url;
    private ConcurrentHashMap<String, String> params;
    private ConcurrentHashMap<String, FileParam> files;
    private boolean async;
    private long startTime;
    private long endTime;
    private String encoding;

    public String getEncoding() {
        return encoding;
    }

    public void setEncoding(String encoding) {
        this.encoding = encoding;
    }

    public boolean isAsync() {
        return async;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setAsync(boolean async) {
        this.async = async;
    }

    public String getUrl() {
        return url;
    }

    public AjaxParams(String url) {
        this.url = url;
        initMaps();
    }

    @Override
    public String toString() {
        return super.toString();
    }

    public HttpEntity toHttpEntity() {
        // Any registered file switches the whole body to multipart, string fields included.
        if (!files.isEmpty()) {
            MultipartParams multipartEntity = new MultipartParams();
            for (ConcurrentHashMap.Entry<String, String> entry : params
                    .entrySet()) {
                multipartEntity.addStringPart(entry.getKey(), entry.getValue());
            }

            int currentIndex = 0;
            // Counts every file entry, including ones without a stream; with three entries,
            // lastIndex is 2.
            int lastIndex = files.entrySet().size() - 1;
            for (ConcurrentHashMap.Entry<String, FileParam> entry : files.entrySet()) {
                FileParam file = entry.getValue();
                if (file.stream != null) {
                    // The part is marked last only when it comes at the final iteration position
                    // of the map's entry set.
                    boolean isLast = currentIndex == lastIndex;
                    if (file.contentType != null) {
                        multipartEntity.addFilePart(entry.getKey(), file.getFileName(),
                                file.stream, file.contentType, isLast);
                    } else {
                        multipartEntity.addFilePart(entry.getKey(), file.getFileName(),
                                file.stream, isLast);
                    }
                }
                // The index advances even for skipped entries so that it stays aligned with
                // lastIndex.
                currentIndex++;
            }

            return multipartEntity;
        } else {
            try {
                // The form is always encoded as UTF-8; the encoding field is not read here.
                return new UrlEncodedFormEntity(toNameValuePairs(), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        // Reached only when the URL-encoded entity throws UnsupportedEncodingException.
        return null;
    }

    private void initMaps() {
        // ConcurrentHashMap gives no fixed order, so fields and parts come out in map iteration
        // order.
        params = new ConcurrentHashMap<String, String>(3);
        files = new ConcurrentHashMap<String, FileParam>(3);
    }

    protected List<BasicNameValuePair> toNameValuePairs() {
        List<BasicNameValuePair> nameValuePairs = new LinkedList<BasicNameValuePair>();

        for (ConcurrentHashMap.Entry<String, String> entry : params.entrySet()) {
            nameValuePairs.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
        }
        return nameValuePairs;
    }

}
