package com.elbevik.android4g2.entities.run;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CommentInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<Shares> shares = new ArrayList<Shares>();
    private List<Praise> praise = new ArrayList<Praise>();
    private List<Comments> comments = new ArrayList<Comments>();


    public List<Shares> getShares() {
        return this.shares;
    }

    public void removeShare(Shares comments) {
        if (comments == null) return;
        for (int i = 0; i < shares.size(); i++) {
            if (shares.get(i).getId() == comments.getId()) {
                shares.remove(i);
                break;
            }
        }
    }

    public void removeComments(Comments comments) {
        if (comments == null) return;
        for (int i = 0; i < this.comments.size(); i++) {
            if (comments.getId().equals(this.comments.get(i).getId())) {
                this.comments.remove(i);
                break;
            }
        }
    }

    public void addComments(Comments comments) {
        this.comments.add(comments);
    }


    public void pariseOpe(int shareId, String userId, String userName, Praise praise, boolean ope) {
        try {
            if (ope) {
                if (praise == null) {
                    Praise temp = new Praise();
                    temp.setNum(1);
                    temp.setShareId(shareId);
                    temp.setPraise("");
                    temp.setNameList(new String[]{userName});
                    temp.setIdList(new String[]{userId});
                    this.praise.add(temp);
                } else {
                    if (this.praise.contains(praise)) {
                        this.praise.remove(praise);
                        this.praise.add(setPra(praise, userId, userName));
                    }
                }
            } else {
                if (praise.getNum() <= 0 || praise.getIdList() == null || praise.getIdList().length == 0) {
                    if (this.praise.contains(praise)) {
                        this.praise.remove(praise);
                    } else {
                        for (int i = 0; i < this.praise.size(); i++) {
                            if (this.praise.get(i).getShareId() == praise.getShareId()) {
                                this.praise.remove(this.praise.get(i));
                            }
                        }
                    }
                    return;
                }
                if (this.praise.contains(praise)) {
                    if (praise.getNum() <= 1)
                        this.praise.remove(praise);
                } else {
                    List<Praise> delPra = new ArrayList<>();
                    for (int i = 0; i < this.praise.size(); i++) {
                        Praise temp = this.praise.get(i);
                        if (temp.getShareId() == praise.getShareId()) {
                            if (temp.getNum() <= 1) {
                                delPra.add(temp);
                            } else {
                                delPra(temp, userId);
                            }
                        }
                    }
                    this.praise.removeAll(delPra);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private Praise setPra(Praise praise, String nikName, String headerImg) {
        Praise temp = new Praise();
        String[] headerArray = praise.getIdList();
        String[] nameArray = null;
        if (headerArray != null && headerArray.length > 0) {
            nameArray = new String[headerArray.length + 1];
            nameArray[0] = nikName;
            System.arraycopy(headerArray, 0, nameArray, 1, headerArray.length);
        } else {
            nameArray = new String[]{nikName};
        }
        String[] hArray = praise.getNameList();
        String[] headertemp = null;
        if (hArray != null && hArray.length > 0) {
            headertemp = new String[hArray.length + 1];
            headertemp[0] = headerImg;
            System.arraycopy(hArray, 0, headertemp, 1, hArray.length);
        } else {
            headertemp = new String[]{headerImg};
        }
        temp.setNum(praise.getNum() + 1);
        temp.setIdList(nameArray);
        temp.setPraise(praise.getPraise());
        temp.setShareId(praise.getShareId());
        temp.setNameList(headertemp);
        return temp;
    }

    private void delPra(Praise praise, String nikName) {
        praise.setNum(praise.getNum() - 1);
        String[] idArray = praise.getIdList();
        String[] delIdArray = new String[idArray.length - 1];
        String[] nameArray = praise.getNameList();
        String[] delNameArray = new String[nameArray.length - 1];
        int j = 0;
        for (int i = 0; i < idArray.length; i++) {
            if (idArray[i].equals(nikName)) {
            } else {
                delIdArray[j] = idArray[i];
                delNameArray[j++] = nameArray[i];
            }
        }
        praise.setIdList(delIdArray);
        praise.setNameList(delNameArray);
    }


    public void setShares(List<Shares> shares) {
        this.shares = shares;
    }

    public List<Praise> getPraise() {
        return this.praise;
    }

    public void setPraise(List<Praise> praise) {
        this.praise = praise;
    }

    public List<Comments> getComments() {
        return this.comments;
    }

    public void setComments(List<Comments> comments) {
        this.comments = comments;
    }

    public void addNewCommentInfo(CommentInfo info) {
        shares.addAll(info.getShares());
        praise.addAll(info.getPraise());
        comments.addAll(info.getComments());
    }
}
