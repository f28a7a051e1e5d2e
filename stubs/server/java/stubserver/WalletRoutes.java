// The stand-in backend's wallet: each member's bank cards, cash balance (Member.info "amount") and
// payment records. A card is bound, and money is added, only for a payment that a billing stand-in
// recorded as paid: Paystack's approved charges and received transfers (PaystackSdk.charges,
// PaystackSdk.transfers), the payment methods and tokens Stripe issued (Stripe.issued), and the
// card accepted on MyFatoorah's page, which this server stands in for (myFatoorahCard).
package stubserver;

import co.paystack.android.PaystackSdk;
import co.paystack.android.model.Card;
import com.google.gson.JsonObject;
import com.stripe.android.Stripe;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;
import java.util.UUID;
import stubserver.StandInServer.Failure;
import stubserver.StandInServer.Member;

public class WalletRoutes {
    /** A card as the app's BankCardModel reads it. */
    public static class BankCard {
        public String card_id, brand, country, exp_month, exp_year, last4, name, is_default, payment_type;
        /** A payment with this card needs the issuer's authentication (3-D Secure); not sent to the app. */
        public transient boolean authenticate;
    }

    /** Stripe's test card number whose payments always need 3-D Secure authentication. */
    public static final String AUTHENTICATED_CARD = "4000002760003184";

    /** A charge (type 0) or a refund (type 1) as the app's PaymentRecord reads it. */
    public static class Record {
        public String out_trade_no, created_at, total_fee;
        public int type;
    }

    /** A bank transfer the member was asked to make, by balance_payment_id. */
    private static class Transfer {
        String internalId, account;
        double amount;
    }

    private static class Wallet {
        final List<BankCard> cards = new ArrayList<>();
        final List<Record> records = new ArrayList<>();
        final Map<String, Transfer> transfers = new HashMap<>();
    }

    /**
     * Stand-in for the card form of MyFatoorah's page: the card number a user enters there and
     * MyFatoorah accepts; null (the default): the card is declined. Only a test sets it.
     */
    public static volatile String myFatoorahCard;

    private static final Map<Member, Wallet> WALLETS = new HashMap<>();
    private static final Random RANDOM = new Random();
    private static int lastId;
    /** The country of config.json, where the server charges the cards. */
    private static String country;

    public WalletRoutes(StandInServer server) throws IOException {
        country = server.read("config.json", JsonObject.class).get("country").getAsString();
        server.route("/app/account/getCardList", call -> Map.of("list", cards(server.member(call))));
        server.route("/app/account/setDefaultCard", call -> {
            Member member = server.member(call);
            BankCard card = card(member, call.param("card_id"));
            for (BankCard each : cards(member)) each.is_default = each == card ? "1" : "0";
            return null;
        });
        server.route("/app/account/deleteCard", call -> delete(server.member(call), call.param("card_id")));
        server.route("/app/account/deleteCreditCard", call -> {
            Member member = server.member(call);
            BankCard card = cards(member).stream().filter(c -> "1".equals(c.is_default)).findFirst()
                    .orElseThrow(() -> new Failure(30001, "no card"));
            return delete(member, card.card_id);
        });
        server.route("/app/account/getPaystackSecretCode", call -> {
            server.member(call);
            JsonObject config = server.read("payment.json", JsonObject.class);
            return Map.of("paystack_public_key", config.get("paystack_public_key").getAsString(),
                    "access_code", UUID.randomUUID().toString());
        });
        server.route("/app/account/bindCardByPaystack", call -> {
            Member member = server.member(call);
            Card card = PaystackSdk.getCharges().remove(call.param("reference"));
            if (card == null) throw new Failure(402, "Paystack has not approved this charge");
            return bind(member, card.getNumber(), card.getExpiryMonth() + "", card.getExpiryYear() + "", "paystack");
        });
        server.route("/app/account/getStripeSetupClientSecret", call -> {
            server.member(call);
            return Map.of("client_secret", "seti_" + nextId() + "_secret_" + UUID.randomUUID());
        });
        server.route("/app/account/bindCreditCardByStripe", call -> stripe(server.member(call), call.param("payment_method")));
        server.route("/app/account/bindCreditCard", call -> stripe(server.member(call), call.param("charge_token")));
        server.route("/app/account/recharge", call -> {
            Member member = server.member(call);
            card(member, call.param("card_id"));
            return addMoney(member, amount(call.param("amount")));
        });
        server.route("/app/account/getPaymentConfig", call -> {
            server.member(call);
            return Map.of("config_list", server.read("payment.json", JsonObject.class).get("config_list"));
        });
        server.route("/app/account/doBalancePayment", call -> {
            Member member = server.member(call);
            JsonObject config = server.read("payment.json", JsonObject.class);
            String type = call.param("pay_method_type"), gateway = call.param("gateway_id");
            boolean offered = config.getAsJsonArray("config_list").asList().stream().map(e -> e.getAsJsonObject())
                    .anyMatch(g -> g.get("gateway_id").getAsString().equals(gateway)
                            && g.getAsJsonArray("payment_method_types").asList().stream().anyMatch(t -> t.getAsString().equals(type)));
            if (!offered) throw new Failure(30001, "no gateway " + gateway + " for " + type);
            Transfer transfer = new Transfer();
            transfer.amount = amount(call.param("amount"));
            transfer.internalId = UUID.randomUUID().toString();
            transfer.account = String.format("%010d", RANDOM.nextInt(1_000_000_000));
            String id = String.valueOf(nextId());
            wallet(member).transfers.put(id, transfer);
            SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
            utc.setTimeZone(TimeZone.getTimeZone("UTC"));
            String amount = String.format(Locale.ROOT, "%.2f", transfer.amount), bank = config.get("transfer_bank").getAsString();
            Map<String, Object> params = Map.of("bank_name", bank, "account_number", transfer.account,
                    "account_expires_at", utc.format(new Date(System.currentTimeMillis() + 30 * 60_000)),
                    "display_text", "Transfer exactly NGN " + amount + " to " + bank + " account " + transfer.account
                            + " within 30 minutes, then tap the button below.");
            return Map.of("client_next_action", Map.of("transaction_amount", amount, "internal_id", transfer.internalId,
                    "params", params), "balance_payment_id", Integer.parseInt(id));
        });
        server.route("/app/account/confirmBalancePayment", call -> {
            Member member = server.member(call);
            Transfer transfer = wallet(member).transfers.get(call.param("balance_payment_id"));
            if (transfer == null || !transfer.internalId.equals(call.params.get("internal_id"))) {
                throw new Failure(30001, "no such payment");
            }
            if (!PaystackSdk.getTransfers().remove(transfer.account)) throw new Failure(402, "Your transfer has not arrived yet");
            wallet(member).transfers.remove(call.param("balance_payment_id"));
            return addMoney(member, transfer.amount);
        });
        server.route("/BusinessApi/Order/appGetList", call -> {
            List<Record> records = records(server.member(call));
            int size = Integer.parseInt(call.param("page_size"));
            int from = Math.min(records.size(), (Integer.parseInt(call.param("page")) - 1) * size);
            return Map.of("list", records.subList(from, Math.min(records.size(), from + size)));
        });
        server.route("/app/account/myfatoorahBindCardPage", call -> {
            Member member = server.member(call);
            String number = myFatoorahCard;
            if (number != null) bind(member, number, "", "", "myfatoorah");
            return new StandInServer.Redirect("/app/account/bindCardResult?success=" + (number != null ? 1 : 0));
        });
    }

    /** The member's cards, in the order they were bound; at most one has is_default "1". */
    public static synchronized List<BankCard> cards(Member member) {
        return wallet(member).cards;
    }

    /** The member's payment records, newest first. */
    public static synchronized List<Record> records(Member member) {
        return wallet(member).records;
    }

    /** The member's cash balance. */
    public static double balance(Member member) {
        return Double.parseDouble(String.valueOf(member.info.getOrDefault("amount", 0)));
    }

    private static synchronized Wallet wallet(Member member) {
        return WALLETS.computeIfAbsent(member, m -> new Wallet());
    }

    static synchronized int nextId() {
        return ++lastId;
    }

    private static BankCard card(Member member, String id) {
        return cards(member).stream().filter(c -> c.card_id.equals(id)).findFirst()
                .orElseThrow(() -> new Failure(30001, "no card " + id));
    }

    private static double amount(String text) {
        double amount = Double.parseDouble(text);
        if (amount <= 0) throw new Failure(30001, "amount must be positive");
        return amount;
    }

    private static Object stripe(Member member, String id) {
        if (!Stripe.getIssued().remove(id)) throw new Failure(402, "Stripe has not issued " + id);
        return bind(member, "", "", "", "stripe");
    }

    /** Adds a card in the member's name, charged in the server's country; the first one becomes the default. */
    private static Object bind(Member member, String number, String month, String year, String type) {
        List<BankCard> cards = cards(member);
        BankCard card = new BankCard();
        card.card_id = String.valueOf(nextId());
        card.brand = number.startsWith("4") ? "visa" : number.startsWith("5") ? "mastercard" : type;
        card.last4 = number.substring(Math.max(0, number.length() - 4));
        card.exp_month = month;
        card.exp_year = year;
        card.country = country;
        card.name = (member.info.getOrDefault("first_name", "") + " " + member.info.getOrDefault("last_name", "")).trim();
        card.authenticate = number.equals(AUTHENTICATED_CARD);
        card.is_default = cards.isEmpty() ? "1" : "0";
        card.payment_type = type;
        cards.add(card);
        member.info.put("have_bind_card", 1);
        return null;
    }

    /** Removes a card; when it was the default, the first card left becomes the default. */
    private static Object delete(Member member, String id) {
        List<BankCard> cards = cards(member);
        cards.remove(card(member, id));
        if (!cards.isEmpty() && cards.stream().noneMatch(c -> "1".equals(c.is_default))) cards.get(0).is_default = "1";
        member.info.put("have_bind_card", cards.isEmpty() ? 0 : 1);
        return null;
    }

    private static Object addMoney(Member member, double amount) {
        member.info.put("amount", balance(member) + amount);
        Record record = new Record();
        record.out_trade_no = "T" + nextId();
        record.created_at = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
        record.total_fee = String.format(Locale.ROOT, "%.2f", amount);
        record.type = 0;
        records(member).add(0, record);
        return null;
    }
}
