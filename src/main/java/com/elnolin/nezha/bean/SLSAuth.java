/*
 * Mutable bean holding upload credentials (key id, secret, security token) and the destination
 * (endpoint, project, logstore). It also carries create time, expiration and status code, which no
 * method here reads. buildHost and buildUrl derive the request host and URL from these fields, so
 * endpoint, project and logstore must be set first.
 */
package com.elnolin.nezha.bean;

public class SLSAuth {
    private String SecurityToken;
    private String Project;
    private String Endpoint;
    private String AccessKeyId;
    private String Logstore;
    private long CreateTime;
    private String AccessKeySecret;
    private String Expiration;
    private int StatusCode;

    public String buildHost() {
        String endpoint = getEndpoint();
        if (endpoint.startsWith("http://")) {
            endpoint = endpoint.replace("http://", "");
        } else if (endpoint.startsWith("https://")) {
            endpoint = endpoint.replace("https://", "");
        }
        return getProject() + "." + endpoint;
    }

    public String buildUrl() {
        return "https://" + buildHost() + "/logstores/" + getLogstore() + "/shards/lb";
    }

    public String getAccessKeyId() {
        return AccessKeyId;
    }

    public String getAccessKeySecret() {
        return AccessKeySecret;
    }

    public long getCreateTime() {
        return CreateTime;
    }

    public String getEndpoint() {
        return Endpoint;
    }

    public String getExpiration() {
        return Expiration;
    }

    public String getLogstore() {
        return Logstore;
    }

    public String getProject() {
        return Project;
    }

    public String getSecurityToken() {
        return SecurityToken;
    }

    public int getStatusCode() {
        return StatusCode;
    }

    public void setAccessKeyId(String accessKeyId) {
        AccessKeyId = accessKeyId;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        AccessKeySecret = accessKeySecret;
    }

    public void setCreateTime(long createTime) {
        CreateTime = createTime;
    }

    public void setEndpoint(String endpoint) {
        Endpoint = endpoint;
    }

    public void setExpiration(String expiration) {
        Expiration = expiration;
    }

    public void setLogstore(String logstore) {
        Logstore = logstore;
    }

    public void setProject(String project) {
        Project = project;
    }

    public void setSecurityToken(String securityToken) {
        SecurityToken = securityToken;
    }

    public void setStatusCode(int statusCode) {
        StatusCode = statusCode;
    }

    @Override
    public String toString() {
        return "SLSAuth{" +
                "securityToken='" + SecurityToken + '\'' +
                ", project='" + Project + '\'' +
                ", endpoint='" + Endpoint + '\'' +
                ", accessKeyId='" + AccessKeyId + '\'' +
                ", logstore='" + Logstore + '\'' +
                ", createTime=" + CreateTime +
                ", accessKeySecret='" + AccessKeySecret + '\'' +
                ", expiration='" + Expiration + '\'' +
                ", statusCode=" + StatusCode +
                '}';
    }
}
