/*
 * Feeds JSON text to the bean classes' static parsers and checks what they return. Text that is
 * not JSON gives an empty list from the list parsers and null from the single-object parsers. Keys
 * that are present land in their getters, and missing keys give empty text. Nested arrays and
 * objects are parsed again into their own beans, with null or an empty list where they are absent.
 */
package net.selrozo.shop.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The beans' JSON parsers, as a caller holding the API's JSON text calls them. */
@RunWith(RobolectricTestRunner.class)
public class BeansTest {

	@Test
	public void badJsonGivesEmptyListsOrNull() {
		String bad = "not json";
		assertTrue(BrandClass.newInstanceList(bad).isEmpty());
		assertTrue(DemendPro.newInstanceList(bad).isEmpty());
		assertTrue(GroupBuying.newInstanceList(bad).isEmpty());
		assertTrue(HomeGoodsClass.newInstanceList(bad).isEmpty());
		assertTrue(MemberNeedEntity.newInstanceList(bad).isEmpty());
		assertTrue(MessageList.newInstanceList(bad).isEmpty());
		assertTrue(VendorsEntity.newInstanceList(bad).isEmpty());
		assertNull(DemendDetial.newInstance(bad));
		assertNull(DemendPro.newInstanceDemendPro(bad));
		assertNull(Login.newInstanceList(bad));
		assertNull(ProDuctEntity.newInstance(bad));
		assertNull(Vendormes.newInstance(bad));
		assertNull(SelrozoVendorsEntity.newInstance(bad));
		assertNull(MessageList.newInstance(bad));
		// An empty object gives null, though a missing article_content alone only gives empty
		// text, as the next test shows.
		assertNull(MessageList.newInstance("{}"));
		// A non-object element ends the list; the entries before it are kept.
		assertEquals(1, VendorsEntity.newInstanceList("[{\"id\":\"1\"},\"x\",{\"id\":\"2\"}]").size());
	}

	@Test
	public void keysAreReadIntoTheirFieldsAndMissingOnesGiveEmptyText() {
		GroupBuying group = GroupBuying.newInstanceList("[{\"id\":\"7\",\"bm_count\":\"3\",\"show_pic\":\"a.jpg\","
				+ "\"shop_name\":\"Kites\",\"vir_num\":\"9\",\"op_desc\":\"cheap\"},{}]").get(0);
		// show_pic comes back with a fixed upload path on the mall host placed before the file
		// name.
		assertEquals("7|3|http://www.shop.example/data/upload/admin/group/a.jpg|Kites|9|cheap",
				group.getGroup_id() + "|" + group.getBm_count() + "|" + group.getShow_pic() + "|"
						+ group.getShop_name() + "|" + group.getVir_num() + "|" + group.getOp_desc());
		GroupBuying empty = GroupBuying.newInstanceList("[{}]").get(0);
		// With no keys, the id is empty text and show_pic is the bare path prefix.
		assertEquals("|http://www.shop.example/data/upload/admin/group/", empty.getGroup_id() + "|" + empty.getShow_pic());

		HomeGoodsClass homeClass = HomeGoodsClass.newInstanceList("[{\"gc_id\":\"4\",\"gc_name\":\"玩具\",\"image\":\"t.png\"}]").get(0);
		// The JSON has no English-name key, so that field is empty text.
		assertEquals("4|玩具||t.png", homeClass.getGoods_class_id() + "|" + homeClass.getGoods_class_name_cn() + "|"
				+ homeClass.getGoods_class_name_en() + "|" + homeClass.getGoods_class_image());

		// Here newInstanceList takes one object and returns one Login.
		Login login = Login.newInstanceList("{\"username\":\"amy\",\"key\":\"k1\",\"userid\":\"101\"}");
		assertEquals("amy|k1|101", login.getUsername() + "|" + login.getKey() + "|" + login.getUserid());

		MessageList message = MessageList.newInstance("{\"article_id\":\"5\",\"article_title\":\"Hi\",\"hasread\":\"1\"}");
		// article_content is missing from the JSON, so the last field is empty.
		assertEquals("5|Hi|1|", message.getArticle_id() + "|" + message.getArticle_title() + "|"
				+ message.getHasread() + "|" + message.getArticle_content());

		// Only the nine constructor fields come from JSON; the others keep their key names.
		DemendDetial detail = DemendDetial.newInstance("{\"pr_recipient_date\":\"2016-01-02\",\"trade_type\":\"1\","
				+ "\"creat_time\":\"99\",\"contact_phone\":\"138\"}");
		// server_type is read but absent, giving empty text, while contact_phone is not read and
		// keeps its key name even though the JSON holds 138.
		assertEquals("2016-01-02|1||99|contact_phone", detail.getPr_recipient_date() + "|" + detail.getTrade_type() + "|"
				+ detail.getServer_type() + "|" + detail.getCreat_time() + "|" + detail.getContact_phone());
	}

	@Test
	public void nestedValuesAreParsedAgain() {
		// demandPro is an array inside each need; each element becomes a DemendPro, and its
		// products object becomes a product entity.
		MemberNeedEntity need = MemberNeedEntity.newInstanceList("[{\"id\":\"301\",\"pr_demand_title\":\"Desks\","
				+ "\"demandPro\":[{\"id\":\"401\",\"demand_status\":\"0\",\"products\":{\"goods_name\":\"Desk\",\"goods_num\":3}},"
				+ "{\"id\":\"402\"}]}]").get(0);
		assertEquals("301|Desks", need.getId() + "|" + need.getPr_demand_title());
		DemendPro pro = need.getListDemendPro().get(0);
		assertEquals("401|0|Desk|3", pro.getId() + "|" + pro.getDemand_status() + "|"
				+ pro.getProductentity().getGoods_name() + "|" + pro.getProductentity().getGoods_num());
		assertNull(need.getListDemendPro().get(1).getProductentity()); // no products
		// A need without demandPro gets an empty list, not null.
		assertTrue(MemberNeedEntity.newInstanceList("[{\"id\":\"1\"}]").get(0).getListDemendPro().isEmpty());

		// Vendormes: vendortype "1" carries id and apply_usname, any other value store_id.
		ArrayList<VendorsEntity> vendors = VendorsEntity.newInstanceList("[{\"id\":\"501\",\"unit_price\":\"2.5\","
				+ "\"vd_trade_type\":\"1\",\"vendormes\":{\"vendortype\":\"1\",\"id\":\"11\",\"apply_usname\":\"Li\","
				+ "\"com_name\":\"Co\",\"store_id\":\"21\"}},"
				+ "{\"id\":\"502\",\"vendormes\":{\"vendortype\":\"2\",\"id\":\"5\",\"com_name\":\"Shop\",\"store_id\":\"21\"}},"
				+ "{\"id\":\"503\"}]");
		// vd_server_type is absent from the first vendor, giving empty text.
		assertEquals("501|2.5|1|", vendors.get(0).getId() + "|" + vendors.get(0).getUnit_price() + "|"
				+ vendors.get(0).getVd_trade_type() + "|" + vendors.get(0).getVd_server_type());
		// Type 1 leaves store_id empty even though the JSON holds 21.
		assertEquals("1|11|Li|Co|", vendormes(vendors.get(0)));
		// Type 2 leaves id and apply_usname empty; the id 5 in the JSON is not read.
		assertEquals("2|||Shop|21", vendormes(vendors.get(1)));
		// A vendor without a vendormes object gives null.
		assertNull(vendors.get(2).getVendormes());
	}

	@Test
	public void vendorProfileReadsItsAreaList() {
		SelrozoVendorsEntity vendor = SelrozoVendorsEntity.newInstance("{\"com_name\":\"Co\",\"apply_phone\":\"138\","
				+ "\"com_regcap\":\"1\",\"other_science2\":\"b.jpg\",\"area\":[{\"area_name\":\"A\"},{}]}");
		// other_science1 and id are not in the JSON and come back empty.
		assertEquals("Co|138|1||b.jpg|", vendor.getCom_name() + "|" + vendor.getApply_phone() + "|" + vendor.getCom_regcap()
				+ "|" + vendor.getOther_science1() + "|" + vendor.getOther_science2() + "|" + vendor.getId());
		// Each area object gives its area_name, and the empty object gives empty text.
		assertEquals(Arrays.asList("A", ""), vendor.getListarea());
		assertNull(SelrozoVendorsEntity.newInstance("{\"com_name\":\"Co\"}")); // no area
		// Unlike VendorsEntity, which keeps the entries before a bad element, one non-object area
		// element makes the whole parse null.
		assertNull(SelrozoVendorsEntity.newInstance("{\"area\":[\"A\"]}")); // an element not an object
	}

	private static String vendormes(VendorsEntity vendor) {
		Vendormes mes = vendor.getVendormes();
		return mes.getVendortype() + "|" + mes.getId() + "|" + mes.getApply_usname() + "|" + mes.getCom_name() + "|"
				+ mes.getStore_id();
	}
}
